/*
 * Turns an outgoing value into a RequestBody. It hands the content type, the serialization
 * strategy and the value to the shared JsonSerializer and returns whatever encode produces.
 */
package retrofit.serialization

import kotlinx.serialization.SerializationStrategy
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter

internal class RequestBodyConverter<T>(private val contentType: MediaType,
                                              private val saver: SerializationStrategy<T>,
                                              private val serializer: JsonSerializer
) : Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody? {
        return serializer.encode(contentType, saver, value)
    }
}
