/*
 * Keeps up to maxSize reusable objects in an array used as a stack: release pushes onto slot size,
 * acquire pops the most recently released one, or returns null when empty. With maxSize 2,
 * releasing a and b then acquiring three times gives b, a, then null.
 */
package app.pool

/**
 * Simple object pool backed by a fixed-size array. Not thread safe.
 */
open class ObjectPool(maxSize: Int) : Pool {

    private val items: Array<Any?>

    private var size = 0

    init {
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        items = arrayOfNulls<Any>(maxSize)
    }

    /**
     * Scans only the filled slots by identity, so equal but distinct objects count as different.
     */
    private operator fun contains(o: Any): Boolean {
        var i = 0
        val count = size
        while (i < count) {
            if (items[i] === o) {
                return true
            }
            i++
        }
        return false
    }

    override fun release(instance: Any): Boolean {
        // Releasing an instance already pooled throws IllegalStateException; when all maxSize
        // slots are full the instance is dropped and false returned.
        check(!this.contains(instance)) { "Already in the pool!" }
        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }
        return false
    }

    override fun acquire(): Any? {
        if (size > 0) {
            size--
            val instance = items[size]
            // Clearing the slot drops the pool's reference to the object it hands out.
            items[size] = null
            return instance
        }
        return null
    }
}
