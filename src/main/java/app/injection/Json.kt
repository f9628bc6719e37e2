/*
 * Holds one shared Json instance that reads input leniently, skips unknown keys and coerces
 * invalid values to defaults.
 */
package app.injection

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

private val json = Json {
    configureJson()
}

private fun JsonBuilder.configureJson() {
    isLenient = true
    ignoreUnknownKeys = true
    coerceInputValues = true
}

fun getJson(): Json {
    return json
}
