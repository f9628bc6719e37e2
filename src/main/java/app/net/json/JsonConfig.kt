/*
 * Registers kotlinx.serialization JSON with a Ktor serialization configuration. It uses a lenient,
 * compact default Json that also writes out default values, unless the caller passes its own Json
 * or content type.
 */
package app.net.json

import io.ktor.http.ContentType
import io.ktor.serialization.Configuration
import io.ktor.serialization.kotlinx.serialization
import kotlinx.serialization.json.Json

private val DEFAULT_JSON: Json = Json {
    encodeDefaults = true
    isLenient = true
    allowSpecialFloatingPointValues = true
    allowStructuredMapKeys = true
    prettyPrint = false
    useArrayPolymorphism = false
}

fun Configuration.configureJson(
    json: Json = DEFAULT_JSON,
    contentType: ContentType = ContentType.Application.Json
) {
    serialization(contentType, json)
}
