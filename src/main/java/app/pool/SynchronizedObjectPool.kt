package app.pool

/**
 * Pool that is backed by an object pool and synchronized on an internal lock.
 */
open class SynchronizedObjectPool(maxSize: Int) : ObjectPool(maxSize) {

    /**
     * The lock is private, so outside code that synchronizes on the pool cannot stall acquire or
     * release.
     */
    private val lock = Any()

    override fun release(instance: Any): Boolean {
        synchronized(lock) { return super.release(instance) }
    }

    override fun acquire() = synchronized(lock) { super.acquire() }

}
