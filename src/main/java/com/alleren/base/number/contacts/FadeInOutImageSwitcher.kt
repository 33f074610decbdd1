package com.alleren.base.number.contacts

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AlphaAnimation
import android.widget.ImageSwitcher
import android.widget.ImageView
import butterknife.ButterKnife

/**
 * An image switcher that fades the old image out and the new one in over animationDuration ms
 * (a resource that its view binding reads).
 */
class FadeInOutImageSwitcher @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ImageSwitcher(context, attrs) {
    @JvmField
    var animationDuration: Int = 0

    init {
        ButterKnife.bind(this)
        setFactory { ImageView(context) }
        inAnimation = AlphaAnimation(0f, 1f).apply { duration = animationDuration.toLong() }
        outAnimation = AlphaAnimation(1f, 0f).apply { duration = animationDuration.toLong() }
    }
}
