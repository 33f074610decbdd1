package app.inquiry.ui

import android.text.InputFilter
import android.text.Spanned

/** Refuses an edit that would leave more than [precision] digits after the decimal point. */
class DecimalInputFilter(private val precision: Int) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        val point = result.indexOf('.')
        return if (point >= 0 && result.length - point - 1 > precision) "" else null
    }
}
