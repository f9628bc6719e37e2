/*
 * Turns a map of JSON elements into plain Kotlin values: arrays are converted element by element,
 * and primitives become Boolean, Long, Float or text.
 */
package ads

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.float
import kotlinx.serialization.json.longOrNull

fun Map<String, JsonElement>.toPlainMap(): Map<String, Any> {
    fun toPlainValue(element: JsonElement?): Any? = when (element) {
        null, is JsonNull -> null
        is JsonArray -> element.map(::toPlainValue)
        is JsonPrimitive -> when {
            // Quoted strings are handed to JsonLiteralParser, so their type is decided there, not
            // by the checks below.
            element.isString -> JsonLiteralParser.parse(element.contentOrNull)
            element.contentOrNull == "true" -> true
            element.contentOrNull == "false" -> false
            // Digits too large for Long, such as twenty nines, make longOrNull yield null.
            element.contentOrNull?.let { Regex("^[-+]?[0-9]*$").matches(it) } == true ->
                element.longOrNull // <-- Convertit les entiers en Long
            // Decimals like 1.5 or .5 become Float; exponent forms like 1e3 fall through to raw
            // text.
            element.contentOrNull?.let { Regex("^[+-]?([0-9]+([.][0-9]*)?|[.][0-9]+)$").matches(it) } == true ->
                element.float // <-- Convertit les décimaux en Float
            else -> element.contentOrNull
        }
        else -> null
    }

    return mapValues { toPlainValue(it.value) }.mapNotNullValues()

}
