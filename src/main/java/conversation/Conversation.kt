/*
 * Converts a conversation record of seventeen fields to and from any kotlinx.serialization format
 * through a serializer that gives each property a fixed element index. Writing walks the
 * properties in index order inside one structure. Reading takes them in that same order when the
 * decoder allows it; otherwise it loops over whatever indices the decoder reports and records each
 * one in a bit set. The bit set must then cover every index except routingStatus, which is written
 * only when it differs from QueueState.UNKNOWN and falls back to that value when absent. The
 * descriptor, childSerializers, write and deserialize share one index order and must change
 * together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // PluginGeneratedSerialDescriptor is the serialization plugin's own (published, internal) descriptor class
package conversation

import app.conversation.ConversationStatus
import app.conversation.ConversationType
import app.conversation.QueueState
import java.time.LocalDateTime
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Points the serialization framework at the nested serializer object instead of a generated one,
 * so every encode and decode of this class goes through the index-based logic below.
 */
@Serializable(with = Conversation.ConversationSerializer::class)
data class Conversation (
    /**
     * The unique identifier for a conversation.
     */
    val id: String,
    /**
     * The name of the conversation.
     */
    val displayName: String?,
    /**
     * The description of the conversation.
     */

    val description: String?,
    /**
     * The url that identifies where the icon of the conversation is hosted.
     */
    val iconUrl: String?,
    /**
     * The type of the conversation.
     */
    val type: ConversationType,
    /**
     * Identifies if the conversation is the default conversation.
     */
    val isDefault: Boolean,
    val business: List<String>,
    val businessLastRead: LocalDateTime?,
    /**
     * The field that identifies the time the last update of the conversation took place.
     */
    val lastUpdatedAt: Double?,
    /**
     * The current user of this conversation.
     */
    val myself: Myself?,
    /**
     * The participants of this conversation.
     */
    val participants: List<Myself>,
    /**
     * The list of messages in the conversation.
     */
    val messages: List<ConversationItem>,
    /**
     * The field that identifies if there are previous messages that can be loaded or not.
     */
    val hasPrevious: Boolean,
    /**
     * The field that identifies the status of the conversation.
     */
    val status: ConversationStatus,
    /**
     * Metadata assigned to the conversation
     */
    val metadata: Map<String, Any>?,
    /**
     * Routing status of the conversation.
     */
    val routingStatus: QueueState,
    /**
     * The creation time of the conversation.
     */
    val createdAt: LocalDateTime?,
) {
    /**
     * A singleton with no state of its own, so it can be shared across threads and formats; both
     * opt-ins are needed because it implements and calls internal and experimental library
     * members.
     */
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    object ConversationSerializer : GeneratedSerializer<Conversation> {
        /**
         * The order of addElement calls fixes the element indices 0 to 16 used everywhere else in
         * this object, and the count of 17 must match those calls. The serial name is the string
         * formats see, not this class's Kotlin name.
         */
        override val descriptor: SerialDescriptor =
                PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.model.Conversation", this, 17)
                        .apply {
                            // Passing false marks an element as required. This applies even to
                            // nullable properties such as displayName, whose key must be present
                            // in the input even when its value is null.
                            addElement("id", false)
                            addElement("displayName", false)
                            addElement("description", false)
                            addElement("iconUrl", false)
                            addElement("type", false)
                            addElement("isDefault", false)
                            addElement("business", false)
                            addElement("businessLastRead", false)
                            addElement("lastUpdatedAt", false)
                            addElement("myself", false)
                            addElement("participants", false)
                            addElement("messages", false)
                            addElement("hasPrevious", false)
                            addElement("status", false)
                            addElement("metadata", false)
                            // The only optional element; this matches the UNKNOWN fallback in
                            // deserialize and the conditional write in write.
                            addElement("routingStatus", true)
                            addElement("createdAt", false)
                        }

        /**
         * Returns the element serializers in the same index order as the descriptor, so that
         * formats and schema tools can inspect each element without a value.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
                String.serializer(),
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                ConversationType.serializer(),
                Boolean.serializer(),
                ListSerializer(String.serializer()),
                ContextualSerializer(LocalDateTime::class, null, emptyArray()).nullable,
                Double.serializer().nullable,
                Myself.serializer().nullable,
                ListSerializer(Myself.serializer()),
                ListSerializer(ConversationItem.serializer()),
                Boolean.serializer(),
                ConversationStatus.serializer(),
                MapSerializer(String.serializer(), ContextualSerializer(Any::class, null, emptyArray())).nullable,
                QueueState.QueueStateSerializer,
                ContextualSerializer(LocalDateTime::class, null, emptyArray()).nullable,
        )

        /**
         * encodeStructure opens the composite, runs write, and closes it after write returns, so
         * write must not begin or end structures itself.
         */
        override fun serialize(encoder: Encoder, value: Conversation) {
            encoder.encodeStructure(descriptor) { write(this, value) }
        }

        /**
         * Each call passes the element index from the descriptor; passing a wrong index would
         * write a value under another property's name.
         */
        private fun write(encoder: CompositeEncoder, value: Conversation) = with(value) {
            encoder.apply {
                encodeStringElement(descriptor, 0, id)
                // The nullable variant writes an explicit null rather than skipping the element,
                // which keeps the required key present for the reader.
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), displayName)
                encodeNullableSerializableElement(descriptor, 2, String.serializer(), description)
                encodeNullableSerializableElement(descriptor, 3, String.serializer(), iconUrl)
                encodeSerializableElement(descriptor, 4, ConversationType.serializer(), type)
                encodeBooleanElement(descriptor, 5, isDefault)
                encodeSerializableElement(descriptor, 6, ListSerializer(String.serializer()), business)
                encodeNullableSerializableElement(descriptor, 7, ContextualSerializer(LocalDateTime::class, null, emptyArray()), businessLastRead)
                encodeNullableSerializableElement(descriptor, 8, Double.serializer(), lastUpdatedAt)
                encodeNullableSerializableElement(descriptor, 9, Myself.serializer(), myself)
                encodeSerializableElement(descriptor, 10, ListSerializer(Myself.serializer()), participants)
                encodeSerializableElement(descriptor, 11, ListSerializer(ConversationItem.serializer()), messages)
                encodeBooleanElement(descriptor, 12, hasPrevious)
                encodeSerializableElement(descriptor, 13, ConversationStatus.serializer(), status)
                encodeNullableSerializableElement(descriptor, 14, MapSerializer(String.serializer(), ContextualSerializer(Any::class, null, emptyArray())), metadata)
                // routingStatus is skipped when it is UNKNOWN unless the format asks for defaults.
                // With Json's encodeDefaults off, an UNKNOWN status produces no key, and reading
                // it back restores UNKNOWN through the fallback in deserialize.
                if (shouldEncodeElementDefault(descriptor, 15) || routingStatus != QueueState.UNKNOWN) {
                    encodeSerializableElement(descriptor, 15, QueueState.QueueStateSerializer, routingStatus)
                }
                encodeNullableSerializableElement(descriptor, 16, ContextualSerializer(LocalDateTime::class, null, emptyArray()), createdAt)
            }
        }

        /**
         * Builds a Conversation only after checking that every required element was read;
         * otherwise it throws before construction.
         */
        override fun deserialize(decoder: Decoder): Conversation {

            // Each local stays null until its element is read. Because nullable properties can
            // also decode to null, presence is tracked in the seen bits rather than by testing
            // these values.
            var id: String? = null
            var displayName: String? = null
            var description: String? = null
            var iconUrl: String? = null
            var type: ConversationType? = null
            var isDefault: Boolean? = null
            var business: List<String>? = null
            var businessLastRead: LocalDateTime? = null
            var lastUpdatedAt: Double? = null
            var myself: Myself? = null
            var participants: List<Myself>? = null
            var messages: List<ConversationItem>? = null
            var hasPrevious: Boolean? = null
            var status: ConversationStatus? = null
            var metadata: Map<String, Any>? = null
            var routingStatus: QueueState? = null
            var createdAt: LocalDateTime? = null
            // One bit per element index that was read
            var seen = 0

            decoder.decodeStructure(descriptor) {
                // Formats that guarantee elements arrive in declared order return true here, and
                // then all 17 are read without asking for indices.
                if (decodeSequentially()) {
                    id = decodeStringElement(descriptor, 0)
                    displayName = decodeNullableSerializableElement(descriptor, 1, String.serializer())
                    description = decodeNullableSerializableElement(descriptor, 2, String.serializer())
                    iconUrl = decodeNullableSerializableElement(descriptor, 3, String.serializer())
                    type = decodeSerializableElement(descriptor, 4, ConversationType.serializer())
                    isDefault = decodeBooleanElement(descriptor, 5)
                    business = decodeSerializableElement(descriptor, 6, ListSerializer(String.serializer()))
                    businessLastRead = decodeNullableSerializableElement(descriptor, 7, ContextualSerializer(LocalDateTime::class, null, emptyArray()))
                    lastUpdatedAt = decodeNullableSerializableElement(descriptor, 8, Double.serializer())
                    myself = decodeNullableSerializableElement(descriptor, 9, Myself.serializer())
                    participants = decodeSerializableElement(descriptor, 10, ListSerializer(Myself.serializer()))
                    messages = decodeSerializableElement(descriptor, 11, ListSerializer(ConversationItem.serializer()))
                    hasPrevious = decodeBooleanElement(descriptor, 12)
                    status = decodeSerializableElement(descriptor, 13, ConversationStatus.serializer())
                    metadata = decodeNullableSerializableElement(descriptor, 14, MapSerializer(String.serializer(), ContextualSerializer(Any::class, null, emptyArray())))
                    routingStatus = decodeSerializableElement(descriptor, 15, QueueState.QueueStateSerializer)
                    createdAt = decodeNullableSerializableElement(descriptor, 16, ContextualSerializer(LocalDateTime::class, null, emptyArray()))
                    // 0x1ffff sets bits 0 through 16, so in sequential mode every element,
                    // including the optional routingStatus, counts as read.
                    seen = 0x1ffff
                } else {
                    // The loop asks the decoder for the next element index until it reports
                    // DECODE_DONE. Elements may therefore arrive in any order, and keys the
                    // decoder maps to no index never reach this switch.
                    var i = 0
                    while (i != CompositeDecoder.DECODE_DONE) {
                        i = decodeElementIndex(descriptor)
                        when (i) {
                            CompositeDecoder.DECODE_DONE -> break
                            0 -> id = decodeStringElement(descriptor, i)
                            // The value read so far is passed as the previous value, which the
                            // decoder may use when the same key appears more than once.
                            1 -> displayName = decodeNullableSerializableElement(descriptor, i, String.serializer(), displayName)
                            2 -> description = decodeNullableSerializableElement(descriptor, i, String.serializer(), description)
                            3 -> iconUrl = decodeNullableSerializableElement(descriptor, i, String.serializer(), iconUrl)
                            4 -> type = decodeSerializableElement(descriptor, 4, ConversationType.serializer(), type)
                            5 -> isDefault = decodeBooleanElement(descriptor, 5)
                            6 -> business = decodeSerializableElement(descriptor, 6, ListSerializer(String.serializer()), business)
                            7 -> businessLastRead = decodeNullableSerializableElement(descriptor, 7, ContextualSerializer(LocalDateTime::class, null, emptyArray()), businessLastRead)
                            8 -> lastUpdatedAt = decodeNullableSerializableElement(descriptor, 8, Double.serializer(), lastUpdatedAt)
                            9 -> myself = decodeNullableSerializableElement(descriptor, 9, Myself.serializer(), myself)
                            10 -> participants = decodeSerializableElement(descriptor, 10, ListSerializer(Myself.serializer()), participants)
                            11 -> messages = decodeSerializableElement(descriptor, 11, ListSerializer(ConversationItem.serializer()), messages)
                            12 -> hasPrevious = decodeBooleanElement(descriptor, 12)
                            13 -> status = decodeSerializableElement(descriptor, 13, ConversationStatus.serializer(), status)
                            14 -> metadata = decodeNullableSerializableElement(descriptor, 14, MapSerializer(String.serializer(), ContextualSerializer(Any::class, null, emptyArray())), metadata)
                            15 -> routingStatus = decodeSerializableElement(descriptor, 15, QueueState.QueueStateSerializer, routingStatus)
                            16 -> createdAt = decodeNullableSerializableElement(descriptor, 16, ContextualSerializer(LocalDateTime::class, null, emptyArray()), createdAt)
                            else -> throw SerializationException("An unknown field for index $i")
                        }
                        // Marks index i as read; for example, reading routingStatus at index 15
                        // sets bit 0x8000.
                        seen = seen or (1 shl i)
                    }
                }
            }

            // Every element except routingStatus (bit 15) is required
            if ((seen and 0x17fff) != 0x17fff) {
                // 0x17fff covers bits 0 to 14 plus bit 16, leaving out bit 15 for routingStatus.
                // If the input lacked status, bit 13 (0x2000) would be clear and the missing-field
                // exception is thrown from seen, the mask and the descriptor.
                throwMissingFieldException(seen, 0x17fff, descriptor)
            }

            // The mask check above means every required slot was assigned, so the non-null
            // assertions hold after it. Nullable properties pass through as read, and
            // routingStatus becomes UNKNOWN when its key was absent.
            return Conversation(
                    id = id!!,
                    displayName = displayName,
                    description = description,
                    iconUrl = iconUrl,
                    type = type!!,
                    isDefault = isDefault!!,
                    business = business!!,
                    businessLastRead = businessLastRead,
                    lastUpdatedAt = lastUpdatedAt,
                    myself = myself,
                    participants = participants!!,
                    messages = messages!!,
                    hasPrevious = hasPrevious!!,
                    status = status!!,
                    metadata = metadata,
                    routingStatus = routingStatus ?: QueueState.UNKNOWN,
                    createdAt = createdAt,
            )
        }
    }
}
