package app.contacts2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat

/** Registers the app's own runtime receivers (call notification actions, Bluetooth audio). */
object ReceiverRegistrar {
    @JvmStatic
    fun register(receiver: BroadcastReceiver, context: Context, filter: IntentFilter) {
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }
}
