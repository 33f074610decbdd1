package text

import android.widget.TextView

/** Puts a component's text from the server into its view. */
object TextBinder {
    fun bindText(textView: TextView, text: String?) {
        textView.text = text
    }
}
