/*
 * Request body that wraps a list of campaign path records under the campaign_paths JSON key.
 */
package app.campaign

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.android.internal.proactivemessaging.campaigntriggerservice.model.CtsRequestDto")
internal data class CtsRequestDto(

    @SerialName("campaign_paths")
    val campaignPaths: List<CampaignPathDto>
)
