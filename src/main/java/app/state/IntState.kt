package app.state

import b0.Z0_2

class IntState(initial: IntValue, private val transform: (Int) -> Int) : IntValueSource {
    private val state = Z0_2.e(initial, null, 2, null)

    /**
     * Only IntValue is ever stored, through the constructor or setValue, so this cast holds.
     */
    override fun getValue(): IntValue = state.value as IntValue

    fun setValue(value: IntValue) {
        state.value = value
    }
}
