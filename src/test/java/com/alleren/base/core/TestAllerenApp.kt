package com.alleren.base.core

import org.greenrobot.eventbus.EventBus

/**
 * The app as the tests run it (robolectric.properties names it). Robolectric empties the main looper's queue
 * between tests, and with it a message that EventBus's main-thread poster had sent; that poster then counts
 * itself busy for good and no longer hands a worker's event to a main-thread subscriber. Each test's app
 * starts with the poster idle, as a new process would.
 */
class TestAllerenApp : AllerenApp() {
    override fun onCreate() {
        val poster = EventBus::class.java.getDeclaredField("mainThreadPoster").apply { isAccessible = true }.get(EventBus.getDefault())
        poster.javaClass.getDeclaredField("handlerActive").apply { isAccessible = true }.setBoolean(poster, false)
        super.onCreate()
    }
}
