/*
 * Keeps an IntValue in Compose mutable state, so composables reading getValue recompose after
 * setValue.
 */
package app.state

import androidx.compose.runtime.mutableStateOf

class IntState(initial: IntValue, private val transform: (Int) -> Int) : IntValueSource {
    private val state = mutableStateOf(initial)

    override fun getValue(): IntValue = state.value as IntValue

    fun setValue(value: IntValue) {
        state.value = value
    }
}
