/*
 * Renders a QR code component into an ImageView whose bitmap is drawn from the encoded matrix.
 * Returns null when there is no value or encoding fails. Margins and horizontal justification are
 * set in a bind callback, because they edit the layout params that the parent assigns.
 */
package app.inquiry.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.jalrador.sdk2.inquiry.network.dto.styling.StyleElements
import com.jalrador.sdk2.inquiry.steps.ui.components.QRCodeComponent
import spacing.MarginStyler

internal fun createQRCode(
    component: QRCodeComponent,
    uiComponentHelper: UiComponentHelper
): ImageView? {
    val value = component.config.attributes?.value ?: return null
    // One width is used for both sides, so the code and the bitmap are square; a width of 200
    // gives a 200 × 200 bitmap with one pixel per matrix cell.
    val width = component.config.width

    val writerParams = HashMap<EncodeHintType, Any>()
    // A zero margin asks the encoder for no quiet zone, so the code fills the whole width.
    writerParams[EncodeHintType.MARGIN] = 0

    val bitMatrix = try {
        QRCodeWriter().encode(
            value,
            BarcodeFormat.QR_CODE,
            width,
            width,
            writerParams
        )
    } catch (e: WriterException) {
        return null
    }

    // Render QR code by turning all the true values into the stroke color and false values into the fill color
    val strokeColor = component.config.strokeColor ?: Color.BLACK
    val fillColor = component.config.fillColor ?: Color.WHITE

    // RGB_565 stores no alpha, so any transparency in the colors is dropped.
    val imageBitMap = Bitmap.createBitmap(width, width, Bitmap.Config.RGB_565)
    for (i in 0 until width) {
        for (j in 0 until width) {
            imageBitMap.setPixel(i, j, if (bitMatrix[i, j]) strokeColor else fillColor)
        }
    }

    return ImageView(uiComponentHelper.context).apply {
        setImageBitmap(imageBitMap)

        uiComponentHelper.doOnBind {
            component.config.margin?.let { margin ->
                MarginStyler.apply(this, margin)
            }

            layoutParams = layoutParams.apply {
                component.config.justification?.let { justification ->
                    if (layoutParams is ConstraintLayout.LayoutParams) {
                        (layoutParams as ConstraintLayout.LayoutParams).apply {
                            this.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                            // CENTER, for example, gives a bias of 0.5, which puts the
                            // wrap-content view midway between its horizontal constraints; params
                            // of other types are left unchanged.
                            horizontalBias = when (justification) {
                                StyleElements.PositionType.START -> 0f
                                StyleElements.PositionType.CENTER -> 0.5f
                                StyleElements.PositionType.END -> 1f
                            }
                        }
                    }
                }
            }
        }
    }
}
