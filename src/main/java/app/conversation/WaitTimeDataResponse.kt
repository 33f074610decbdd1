/*
 * Serializable wrapper that reads WaitTimeData from the JSON field "data"; its companion is empty.
 */
package app.conversation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class WaitTimeDataResponse(
    @SerialName("data") val waitTimeData: WaitTimeData,
) {
    companion object
}
