/*
 * Queue state read from JSON. The custom serializer is given every entry and UNKNOWN as its
 * fallback.
 */
package app.conversation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.core.android.internal.serializer.EnumIgnoreUnknownSerializer

@Serializable(with = QueueState.QueueStateSerializer::class)
enum class QueueState {
    @SerialName("queued")
    QUEUED,
    @SerialName("assigned")
    ASSIGNED,
    /**
     * UNKNOWN has no serial name, so it only appears as that fallback.
     */
    UNKNOWN
    ;

    object QueueStateSerializer : EnumIgnoreUnknownSerializer<QueueState>(
        QueueState.entries.toTypedArray(),
        QueueState.UNKNOWN,
    )
}
