/*
 * Lets kotlinx.serialization store a java.time.LocalDate as one string in yyyy-MM-dd form.
 * deserialize goes through LocalDate.parse, so text with a time or offset part, such as
 * "2024-03-01T10:15Z", fails with DateTimeParseException.
 */
package serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.time.LocalDate

/**
 * Writes a java.time.LocalDate as its ISO text, e.g. "2024-03-01".
 */
object LocalDateSerializer : KSerializer<LocalDate> {
    override val descriptor = PrimitiveSerialDescriptor("java.time.LocalDate", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: LocalDate) = encoder.encodeString(value.toString())

    override fun deserialize(decoder: Decoder): LocalDate = LocalDate.parse(decoder.decodeString())
}
