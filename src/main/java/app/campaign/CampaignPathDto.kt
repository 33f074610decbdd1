/*
 * Serializable record that pairs a campaign id with its path ids and an integer version, written
 * under the snake_case JSON keys shown.
 */
package app.campaign

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.android.internal.proactivemessaging.campaigntriggerservice.model.CampaignPathDto")
internal data class CampaignPathDto(

    @SerialName("pcm_id")
    val campaignId: String,

    @SerialName("path_ids")
    val pathIds: List<String>,

    @SerialName("version")
    val version: Int
)
