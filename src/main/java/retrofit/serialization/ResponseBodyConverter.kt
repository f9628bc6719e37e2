/*
 * Decodes a ResponseBody into T by passing its deserialization strategy and the body to the shared
 * JsonSerializer's decode.
 */
package retrofit.serialization

import kotlinx.serialization.DeserializationStrategy
import okhttp3.ResponseBody
import retrofit2.Converter

internal class ResponseBodyConverter<T>(private val loader: DeserializationStrategy<T>, private val serializer: JsonSerializer) : Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T {
        return serializer.decode(loader, value)
    }
}
