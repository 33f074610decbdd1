/*
 * Answers whether the network is usable by asking the connectivity service. It gives false when
 * the service or the active network's capabilities are missing. Otherwise it gives whether that
 * network declares internet capability.
 */
package storage

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * LocalStore on the device's connectivity service (ApiModule.provideMediaStorage).
 */
class MediaStorageImpl(private val context: Context) : LocalStore {
    override fun isNetworkAvailable(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // INTERNET only says the network claims internet access; it is not a check that the server
        // can actually be reached.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
