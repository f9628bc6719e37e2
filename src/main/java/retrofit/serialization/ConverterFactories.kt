/*
 * Turns any kotlinx StringFormat into a Retrofit converter factory by wrapping it in
 * JsonSerializer.JsonSerializerImpl with the given content type.
 */
package retrofit.serialization

import kotlinx.serialization.StringFormat
import okhttp3.MediaType
import retrofit2.Converter

fun StringFormat.asConverterFactory(contentType: MediaType): Converter.Factory =
        SerializationConverterFactory(contentType, JsonSerializer.JsonSerializerImpl(this))
