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
