/*
 * A serializable record that ties one ProactiveCymeVioAction to a campaign and a visitor, with the
 * timestamp kept as a raw string and an integer version.
 */
package cymevio

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.android.internal.evravel.analyticsevents.model.ProactiveCymeVioDTO")
internal data class ProactiveCymeVioDTO(
    val campaignId: String,
    val action: ProactiveCymeVioAction,
    val timestamp: String,
    val version: Int,
    val visitorId: String,
) {
    companion object
}
