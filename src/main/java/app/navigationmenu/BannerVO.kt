package app.navigationmenu

import androidx.annotation.DrawableRes
import com.alleren.base.R
import com.alleren.base.repository.http.entities.BannerPromotion
import com.braze.models.cards.CaptionedImageCard

/** A page of the side menu's banner: a credit promotion or an ad campaign (a content card). */
sealed class BannerVO {
    abstract fun title(): CharSequence?

    @DrawableRes
    abstract fun imageRes(): Int
}

/** The credit promotion the server offers (details: its percentage and end). */
class PromoBanner(val details: BannerPromotion) : BannerVO() {
    override fun title(): CharSequence? = null

    override fun imageRes(): Int = R.drawable.ic_calendar
}

/** A marketing content card shown as a banner; it can be closed. */
class AdCampaign(val ad: CaptionedImageCard, val title: String?) : BannerVO() {
    override fun title(): CharSequence? = title

    fun text(): CharSequence = ad.description

    override fun imageRes(): Int = R.drawable.ic_calendar
}
