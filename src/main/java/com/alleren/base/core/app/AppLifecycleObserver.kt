package com.alleren.base.core.app

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alleren.base.telephony.AllerenPhoneConnection

/**
 * Whether the app's screens are started (the process lifecycle, ProcessLifecycleOwner): workers
 * that find the app in the background end the billing connection they opened (PurchaseReminderWorker).
 */
class AppLifecycleObserver(private val phoneConnection: AllerenPhoneConnection) : DefaultLifecycleObserver {
    @Volatile
    private var started = false

    fun isStarted(): Boolean = started

    override fun onStart(owner: LifecycleOwner) {
        started = true
    }

    override fun onStop(owner: LifecycleOwner) {
        started = false
    }
}
