/*
 * Lists the actions a proactive event can record; kotlinx.serialization writes each by its
 * @SerialName, so REPLIED_TO becomes "replied_to".
 */
package cymevio

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.android.internal.evravel.analyticsevents.model.ProactiveCymeVioAction")
internal enum class ProactiveCymeVioAction {
    @SerialName("sent")
    SENT,

    @SerialName("opened")
    OPENED,

    @SerialName("replied_to")
    REPLIED_TO,
    ;

    companion object
}
