/*
 * Runs the action on each value and waits for it to finish before passing the value on.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

class OnEachCollector<T>(
    private val collector: FlowCollector<T>,
    private val action: suspend (T) -> Unit,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // If the action throws, the value is never emitted downstream.
        action(value)
        collector.emit(value)
    }
}
