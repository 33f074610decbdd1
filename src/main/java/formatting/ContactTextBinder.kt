package formatting

import android.content.Context
import android.text.SpannableString
import android.widget.TextView

/** Puts contact names, numbers and message previews into views as spannable text. */
object ContactTextBinder {
    class BoundText(private val spannable: SpannableString) {
        fun getSpannable(): SpannableString = spannable
    }

    /** The text as a spannable, or null when there is no text. */
    @JvmStatic
    fun bind(text: CharSequence?, context: Context): BoundText? = text?.let { BoundText(SpannableString(it)) }

    @JvmStatic
    fun bind(view: TextView, text: CharSequence?) {
        view.setText(text?.let { SpannableString(it) }, TextView.BufferType.SPANNABLE)
    }
}
