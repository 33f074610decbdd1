package app.inquiry.controllers

/** Holds the value of a number field; text that is no number gives null. */
class NumberController(var value: Number?) {
    fun updateValue(newValue: Number?) {
        value = newValue
    }
}

/** Holds a date field's value (yyyy-MM-dd, null until set), with its month placeholder and month names. */
class DateController(initialValue: String?, val placeholder: String?, val textualMonths: List<String>) {
    var value: String? = initialValue
}

/** Holds the values checked in a checkbox group. */
class StringSetController(var value: Set<String>)

/** Holds the chosen value of a toggle or a select field (a country, a boolean state). */
class OptionController<T>(var value: T)

/** Holds an image field's picture, null until one is chosen. */
class ImageController(var value: android.graphics.Bitmap?) {
    fun set(bitmap: android.graphics.Bitmap?) { value = bitmap }
}

/** Holds a list field's entries. */
class ListController(var value: List<Any?>)
