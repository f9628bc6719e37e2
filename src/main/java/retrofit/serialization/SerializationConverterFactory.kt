/*
 * For each type Retrofit asks about, this factory looks up a serializer through
 * JsonSerializer.serializerFor and wraps it in the matching request or response converter.
 */
package retrofit.serialization

import java.lang.reflect.Type
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

internal class SerializationConverterFactory(
        private val contentType: MediaType,
        private val serializer: JsonSerializer
) : Converter.Factory() {

    /**
     * Annotations are ignored, and a converter is always returned. So this factory claims every
     * request body type instead of leaving it to later factories.
     */
    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? {
        val saver = serializer.serializerFor(type)
        return RequestBodyConverter(contentType, saver, serializer)
    }

    /**
     * The same serializerFor result used for requests serves here as the DeserializationStrategy.
     */
    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        val loader = serializer.serializerFor(type)
        return ResponseBodyConverter(loader, serializer)
    }
}
