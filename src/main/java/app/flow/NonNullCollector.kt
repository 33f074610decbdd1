/*
 * Passes each non-null value on to the wrapped collector and drops nulls.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

class NonNullCollector<T: Any>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        if (value != null) {
            collector.emit(value)
        }
    }
}
