/*
 * Adds two Flow operators that return a new cold Flow. Each collect call wraps the downstream
 * collector and collects the upstream through that wrapper, so work runs again for every
 * collection.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Narrows a flow of nullable values to non-null values by routing emissions through
 * NonNullCollector.
 */
fun <T : Any> Flow<T?>.filterNotNull(): Flow<T> {
    return object : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            val nonNullCollector = NonNullCollector(collector)
            this@filterNotNull.collect(nonNullCollector)
        }
    }
}

fun <T> Flow<T>.onEachSuspend(action: suspend (T) -> Unit): Flow<T> {
    return object : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            val onEachCollector = OnEachCollector(collector, action)
            this@onEachSuspend.collect(onEachCollector)
        }
    }
}
