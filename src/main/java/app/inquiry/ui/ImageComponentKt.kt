/*
 * Inflates an image binding and returns its root. Styling is deferred to the helper's bind
 * callback, so config.styles is applied to the inner ImageView only when bind runs.
 */
package app.inquiry.ui

import android.widget.ImageView
import com.jalrador.sdk2.inquiry.steps.ui.components.ImagePreviewComponent
import imagebindings.ImageBinding
import stylers.ImageStyler

 fun ImagePreviewComponent.createImageView(
    uiComponentHelper: UiComponentHelper,
): ImageView {
    val binding = ImageBinding.inflate(uiComponentHelper.context)

    // Apply the component's styles
    uiComponentHelper.doOnBind {
        ImageStyler.applyStyles(
            binding.imageView,
            config.styles,
        )
    }

    return binding.root
}
