package dispatchers

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's thread pools: disk work on one thread, network calls and background work on small pools.
 */
@Singleton
open class AppExecutors @Inject constructor() {
    private val disk = Executors.newSingleThreadExecutor()
    private val network = Executors.newFixedThreadPool(3)
    private val work = Executors.newFixedThreadPool(2)

    open fun diskIO(): Executor = disk
    open fun networkIO(): Executor = network
    open fun networkExecutor(): Executor = network
    open fun background(): Executor = work
}
