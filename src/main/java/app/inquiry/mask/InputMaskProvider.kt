package app.inquiry.mask

/** Holds the text of an input field, so that the text outlives the field's views across renders. */
interface InputMaskProvider {
    var textValue: String
    fun set(value: String) { textValue = value }
}

object TextControllerFactory {
    @JvmStatic
    fun create(initialValue: String = ""): InputMaskProvider = object : InputMaskProvider {
        override var textValue: String = initialValue
    }
}
