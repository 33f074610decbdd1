package plugins

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The Location resolver plugin will return the Last Location of a Device
 */
internal class LocationPlugin(
    private val context: Context,
    version: String,
    tenant: String,
    secret: String,
    token: String,
    config: PluginConfig
) : PluginBase(version, tenant, secret, token, config) {

    // fused location provider client for retrieving last known location
    private val locationClient = LocationServices.getFusedLocationProviderClient(context)

    /**
     * Format epoch milliseconds as a UTC ISO 8601 timestamp.
     */
    private fun formatTimestamp(time: Long): String {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe. Locale.US
        // keeps the digits ASCII, and the UTC zone makes the literal Z true. Milliseconds are
        // dropped, so 0 gives 1970-01-01T00:00:00Z.
        val f = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        return f.format(Date(time))
    }

    /**
     * Check if the location permission is granted
     */
    private fun hasLocationPermission(): Boolean {
        val detailedPermit = ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_FINE_LOCATION
        )
        val coarsePermit = ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_COARSE_LOCATION
        )

        // Either grant is enough, since the last known location can be read with coarse access
        // alone.
        return detailedPermit == PackageManager.PERMISSION_GRANTED ||
                coarsePermit == PackageManager.PERMISSION_GRANTED

    }

    /**
     * Fetch the last location using the FusedLocationProviderClient.
     * Returns a LocationData with coordinates and timestamp.
     */
    @SuppressLint("MissingPermission")
    private suspend fun fetchLastLocation(): LocationData = withContext(Dispatchers.IO) {
        // No cached fix and any failure both yield 0.0, 0.0 with a null timestamp. The null
        // timestamp is what separates this from a real fix at those coordinates.
        return@withContext try {
            // This reads the cached fix and does not request a new one, so it can be null.
            val location = locationClient.lastLocation.await()
            if (location != null) {
                LocationData(
                    latitude = location.latitude,
                    longitude = location.longitude,
                    locationTimestamp = formatTimestamp(location.time)
                )
            } else {
                // no location available
                LocationData(latitude = 0.0, longitude = 0.0, locationTimestamp = null)
            }
        } catch (e: Exception) {
            // on error, return empty LocationData
            LocationData(latitude = 0.0, longitude = 0.0, locationTimestamp = null)
        }
    }

    override suspend fun resolve(): PluginResult {

        val result = PluginResult(
            name = config.name,
            version = config.version,
            executeStart = currentTimestamp()
        )

        try {

            // check for permission and return early if not granted
            if (!hasLocationPermission()) {
                result.error = "Location permission not granted"
                // Missing permission leaves data unset but still stamps executeEnd before
                // returning.
                return result.also { it.executeEnd = currentTimestamp() }
            }

            // fetch current last-known location (never handles permission prompts)
            val location = fetchLastLocation()

            // serialize the location data
            result.data = Json.encodeToString(location)

        } catch (exception: Exception) {
            result.error = exception.localizedMessage
            exception.printStackTrace()
        }

        result.executeEnd = currentTimestamp()
        return result
    }
}
