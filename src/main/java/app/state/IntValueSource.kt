package app.state

/**
 * What IntState is read through: the current IntValue.
 */
interface IntValueSource {
    fun getValue(): IntValue
}
