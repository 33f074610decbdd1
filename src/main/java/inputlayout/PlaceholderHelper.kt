package inputlayout

import com.google.android.material.textfield.TextInputLayout

/** Lets an input's placeholder show while the field is empty and not focused (Material shows it only on focus). */
object PlaceholderHelper {
    fun updatePlaceholder(layout: TextInputLayout) {
        layout.isExpandedHintEnabled = layout.placeholderText.isNullOrEmpty()
    }
}
