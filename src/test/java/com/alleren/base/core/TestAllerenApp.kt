package com.alleren.base.core

import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import org.greenrobot.eventbus.EventBus

/**
 * The app as the tests run it (robolectric.properties names it). Robolectric empties the main looper's queue
 * between tests, and with it a message that EventBus's main-thread poster had sent; that poster then counts
 * itself busy for good and no longer hands a worker's event to a main-thread subscriber. ButterKnife's click
 * debounce is switched on again by such a message too, and left off every later click was ignored. FileProvider
 * keeps the first test's data folder as its root, and each test has its own. Each test's app starts with these
 * as a new process would, on a device with an earpiece and a speaker. The device creates the manifest's content providers before the app, which Robolectric
 * doesn't: Firebase's, which sets up the FirebaseApp, and androidx.startup's, which starts the process lifecycle, are created here, as a new process has none yet.
 */
open class TestAllerenApp : AllerenApp() {
    override fun onCreate() {
        val poster = EventBus::class.java.getDeclaredField("mainThreadPoster").apply { isAccessible = true }.get(EventBus.getDefault())
        poster.javaClass.getDeclaredField("handlerActive").apply { isAccessible = true }.setBoolean(poster, false)
        Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        FirebaseApp.clearInstancesForTest()
        FirebaseInitProvider().attachInfo(this, packageManager.resolveContentProvider("$packageName.firebaseinitprovider", 0))
        androidx.startup.InitializationProvider().attachInfo(this, packageManager.resolveContentProvider("$packageName.androidx-startup", 0))
        // the device's audio hardware: its earpiece and speaker, the routes a call's audio can take
        val audio = org.robolectric.Shadows.shadowOf(getSystemService(android.media.AudioManager::class.java))
        for (type in intArrayOf(android.media.AudioDeviceInfo.TYPE_BUILTIN_EARPIECE, android.media.AudioDeviceInfo.TYPE_BUILTIN_SPEAKER)) {
            val device = org.robolectric.shadows.AudioDeviceInfoBuilder.newBuilder().setType(type).build()
            audio.addOutputDevice(device, false)
            audio.addAvailableCommunicationDevice(device, false)
        }
        super.onCreate()
    }
}
