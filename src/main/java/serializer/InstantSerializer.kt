/*
 * Lets kotlinx.serialization store a java.time.Instant as one string. serialize writes
 * Instant.toString(), which is ISO-8601 in UTC, and deserialize reads it back with Instant.parse,
 * which throws DateTimeParseException on any other text.
 */
package serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.time.Instant

/**
 * Writes a java.time.Instant as its ISO text in UTC, e.g. "2024-03-01T10:15:30Z".
 */
object InstantSerializer : KSerializer<Instant> {
    override val descriptor = PrimitiveSerialDescriptor("java.time.Instant", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Instant) = encoder.encodeString(value.toString())

    override fun deserialize(decoder: Decoder): Instant = Instant.parse(decoder.decodeString())
}
