/*
 * Builds the branding logo view for a branding component, or returns null when its attributes ask
 * to hide the logo. Horizontal padding comes from a dimension resource at creation. The constraint
 * layout params are set only in the bind callback, once the view has params from its parent to
 * cast.
 */
package app.inquiry.ui

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import com.jalrador.sdk2.inquiry.steps.ui.components.BrandingComponent
import com.alleren.base.R.dimen as DimenRes
import com.alleren.base.R.drawable as DrawableRes

internal fun createBrandingView(
    component: BrandingComponent,
    uiComponentHelper: UiComponentHelper
): View? {
    // A missing attributes object or a null hideLogo counts as false, so the logo is shown.
    val hideLogo = component.config.attributes?.hideLogo == true
    val context = uiComponentHelper.context

    return if (!hideLogo) {
        ShapeableImageView(context).apply {
            setImageResource(DrawableRes.pi2_inquiry_persona_branding)
            adjustViewBounds = true
            val paddingHorizontal = resources.getDimension(DimenRes.startEndMargin).toInt()
            setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingBottom)
            uiComponentHelper.doOnBind {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    horizontalBias = 1f
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }
    } else {
        null
    }
}
