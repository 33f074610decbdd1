package app.state

/**
 * The whole number that an IntState holds.
 */
class IntValue(val value: Int)
