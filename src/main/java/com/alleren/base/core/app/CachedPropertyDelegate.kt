package com.alleren.base.core.app

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in memory after its first read: [load] fetches it when nothing is cached, each
 * write is cached and handed to [save]. [clear] drops the cached value so the next read loads again.
 */
open class CachedPropertyDelegate<T>(
    private val load: () -> T,
    private val save: (T) -> Unit
) : ReadWriteProperty<Any?, T> {

    @Volatile
    private var cached: Any? = NONE

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (cached === NONE) cached = load()
        return cached as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        cached = value
        save(value)
    }

    fun clear() {
        cached = NONE
    }

    private object NONE
}
