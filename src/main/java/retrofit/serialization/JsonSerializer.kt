/*
 * Adapts a kotlinx.serialization string format to OkHttp bodies. Decoding reads the response body
 * as a string, and encoding turns the value into a string body with the given media type.
 * serializerFor looks up a serializer for a reflected type in the format's module.
 */
package retrofit.serialization

import java.lang.reflect.Type
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import kotlinx.serialization.serializer
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/**
 * Turns bodies into values and back with a kotlinx.serialization format.
 */
internal sealed class JsonSerializer {
    abstract fun <T> decode(loader: DeserializationStrategy<T>, body: ResponseBody): T
    abstract fun <T> encode(contentType: MediaType, saver: SerializationStrategy<T>, value: T): RequestBody
    abstract fun serializerFor(type: Type): KSerializer<Any>

    class JsonSerializerImpl(private val format: StringFormat) : JsonSerializer() {
        override fun <T> decode(loader: DeserializationStrategy<T>, body: ResponseBody): T =
            format.decodeFromString(loader, body.string())

        override fun <T> encode(contentType: MediaType, saver: SerializationStrategy<T>, value: T): RequestBody =
            format.encodeToString(saver, value).toRequestBody(contentType)

        // Throws if the module has no serializer for the type.
        override fun serializerFor(type: Type): KSerializer<Any> = format.serializersModule.serializer(type)
    }
}
