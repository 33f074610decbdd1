package app.navigationmenu

import androidx.annotation.DrawableRes
import app.list.ListItemBase
import com.alleren.base.R
import com.alleren.base.repository.http.entities.BannerPromotion
import com.braze.models.cards.CaptionedImageCard

/** A page of the side menu's banner: a credit promotion or an ad campaign (a content card). */
sealed interface BannerVO {
    fun title(): CharSequence?

    @DrawableRes
    fun imageRes(): Int
}

/** The credit promotion the server offers (details: its percentage and end). */
class PromoBanner(val details: BannerPromotion) : BannerVO {
    override fun title(): CharSequence? = null

    override fun imageRes(): Int = R.drawable.ic_calendar
}

/** A marketing content card shown as a banner; it can be closed. In the side menu's rows it comes first (HomeViewModel). */
class AdCampaign(val ad: CaptionedImageCard, private val title: String?) : ListItemBase(null), BannerVO {
    override fun title(): CharSequence? = title

    fun text(): CharSequence = ad.description

    override fun imageRes(): Int = R.drawable.ic_calendar
}
