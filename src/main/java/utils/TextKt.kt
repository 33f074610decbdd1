package utils

/** The text holds something besides white space (a draft worth keeping). */
fun hasText(text: CharSequence?): Boolean = !text.isNullOrBlank()
