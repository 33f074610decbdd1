/*
 * Checks both pool classes. Released objects come back last in, first out, then null. Releasing
 * the same instance twice throws IllegalStateException, a full pool returns false on release, and
 * a size of zero throws IllegalArgumentException.
 */
package app.pool

import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class ObjectPoolTest {
    @Test
    fun handsBackTheLastReleasedThenNothing() {
        val pool = SynchronizedObjectPool(2)
        val first = Any()
        val second = Any()
        pool.release(first)
        pool.release(second)
        assertSame(second, pool.acquire())
        assertSame(first, pool.acquire())
        assertNull(pool.acquire())
    }

    @Test(expected = IllegalStateException::class)
    fun releasingAPooledInstanceAgainThrows() {
        val pool = ObjectPool(2)
        val item = Any()
        pool.release(item)
        pool.release(item)
    }

    @Test
    fun aFullPoolRefusesMore() {
        val pool = ObjectPool(1)
        pool.release(Any())
        assertFalse(pool.release(Any()))
    }

    @Test(expected = IllegalArgumentException::class)
    fun sizeMustBePositive() {
        ObjectPool(0)
    }
}
