package app.inquiry.ui

import android.graphics.Rect
import android.text.method.TransformationMethod
import android.view.View

/** One character of an input mask: '#' a digit, 'A' a letter, '*' a letter or digit; anything else stands for itself. */
sealed class MaskCharacter {
    abstract fun matches(char: Char): Boolean

    object Digit : MaskCharacter() {
        override fun matches(char: Char) = char.isDigit()
    }

    object Letter : MaskCharacter() {
        override fun matches(char: Char) = char.isLetter()
    }

    object Alphanumeric : MaskCharacter() {
        override fun matches(char: Char) = char.isLetterOrDigit()
    }

    data class Literal(val value: Char) : MaskCharacter() {
        override fun matches(char: Char) = char == value
    }

    companion object {
        fun fromChar(char: Char): MaskCharacter = when (char) {
            '#' -> Digit
            'A' -> Letter
            '*' -> Alphanumeric
            else -> Literal(char)
        }
    }
}

/** What a masked input field shows for one render of its component. */
data class MaskInputState(
    val prefill: String? = null,
    val mask: String? = null,
    val secure: Boolean? = null,
    val label: String? = null,
    val placeholder: String? = null,
)

/** Hides a secure masked input: typed characters show as dots, the mask's literals stay readable. */
class MaskTransformationMethod(private val mask: String) : TransformationMethod {
    override fun getTransformation(source: CharSequence, view: View?): CharSequence =
        source.mapIndexed { i, c -> if (mask.getOrNull(i)?.let { MaskCharacter.fromChar(it) } is MaskCharacter.Literal) c else '•' }
            .joinToString("")

    override fun onFocusChanged(view: View?, sourceText: CharSequence?, focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) = Unit
}
