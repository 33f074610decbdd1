package util

/** True for text that holds something other than blanks. */
fun isValid(value: String?): Boolean = !value.isNullOrBlank()
