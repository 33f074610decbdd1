// Stand-in for the help-desk SDK's enum serializer (the SDK is not served): an enum constant is
// written as its @SerialName (or its name) and read back the same way; a value that names no
// constant reads as the given default instead of failing.
package zendesk.core.android.internal.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

open class EnumIgnoreUnknownSerializer<T : Enum<T>>(
    values: Array<out T>,
    private val defaultValue: T,
) : KSerializer<T> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(defaultValue.declaringJavaClass.name, PrimitiveKind.STRING)

    private val names: Map<T, String> = values.associateWith { value ->
        value.declaringJavaClass.getField(value.name).getAnnotation(SerialName::class.java)?.value ?: value.name
    }
    private val byName: Map<String, T> = names.entries.associate { (value, name) -> name to value }

    override fun serialize(encoder: Encoder, value: T) {
        encoder.encodeString(names.getValue(value))
    }

    override fun deserialize(decoder: Decoder): T = byName[decoder.decodeString()] ?: defaultValue
}
