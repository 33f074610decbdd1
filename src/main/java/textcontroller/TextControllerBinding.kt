package textcontroller

import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import app.inquiry.mask.InputMaskProvider

/** Shows the controller's text in [editText] and keeps the controller up to date with what is typed. */
fun InputMaskProvider.bindToEditText(editText: EditText) {
    if (editText.text.toString() != textValue) editText.setText(textValue)
    editText.doAfterTextChanged { textValue = it?.toString().orEmpty() }
}
