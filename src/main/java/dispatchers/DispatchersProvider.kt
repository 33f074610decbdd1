package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import javax.inject.Inject

/**
 * The coroutine dispatchers the app runs its work on; callers read them as properties or call them.
 */
open class DispatchersProvider @Inject constructor() {
    open val io: CoroutineDispatcher get() = Dispatchers.IO
    open val main: CoroutineDispatcher get() = Dispatchers.Main
    open val default: CoroutineDispatcher get() = Dispatchers.Default

    fun io(): CoroutineDispatcher = io
    fun main(): CoroutineDispatcher = main
    fun default(): CoroutineDispatcher = default
    fun background(): CoroutineDispatcher = default

    /** A dispatcher of its own, one thread with the given name: work sent to it runs in order. */
    fun named(name: String): CoroutineDispatcher =
        java.util.concurrent.Executors.newSingleThreadExecutor { Thread(it, name) }.asCoroutineDispatcher()
}
