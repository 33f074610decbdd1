package plugins

import kotlinx.serialization.Serializable

/**
 * This data class contains specific latitude and longitude info.
 *
 */
@Serializable
data class LocationData(
    val latitude: Double,
    val longitude: Double,
    val locationTimestamp: String?
)
