package com.alleren.base.number.messaging

import android.provider.Settings
import com.alleren.base.core.AllerenApp

/**
 * The app on a device that has its Android ID, as every phone does (Robolectric's device has none, and
 * the graph's DefaultHeaderInterceptor reads it once when the app starts): the ID is set before
 * AllerenApp.onCreate builds the graph. Tests that drive the app's own graph run on it
 * (@Config(application = DeviceApp::class)).
 */
class DeviceApp : AllerenApp() {
    override fun onCreate() {
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5e1f0c2a9b7d4e31")
        super.onCreate()
    }
}
