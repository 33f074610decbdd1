package app.inquiry.ui

import android.text.Editable
import android.text.TextWatcher

/** A text watcher that applies a mask to the text once entered. */
internal class MaskTextWatcher(private val mask: String) : TextWatcher {
    private var selfChanging = false
    /**
     * Set in beforeTextChanged and read in afterTextChanged of the same edit.
     */
    private var isDeleting = false

    override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, after: Int) {
        // True when more characters are replaced than inserted, i.e. text is being removed.
        isDeleting = before > after
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, after: Int) {
        // Nothing to do here.
    }

    override fun afterTextChanged(s: Editable) {
        // No mask is applied while text is removed, so deletions stay as typed.
        if (selfChanging || isDeleting) {
            return
        }

        // applyMask edits s, which fires this watcher again; the flag makes that nested call
        // return early.
        selfChanging = true
        MaskedTextBinder.applyMask(s, mask)
        selfChanging = false
    }
}
