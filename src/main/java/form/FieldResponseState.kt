package form

import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * Holds state for the FieldResponseView
 */
internal data class FieldResponseState(
    val title: String = "",
    val response: String = "",
    @ColorInt val textColor: Int = Color.TRANSPARENT
)
