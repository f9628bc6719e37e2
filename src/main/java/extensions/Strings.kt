package extensions

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

// Drops one pair of surrounding double quotes, as server messages sometimes carry them
fun String?.unquote(): String = orEmpty().removeSurrounding("\"")

/**
 * Strings are taken without their quotes, other values as their JSON text; null values are left
 * out.
 */
fun Map<String, JsonElement?>.toStringMap(): Map<String, String> =
    filterValues { it != null && it !is JsonNull }
        .mapValues { (_, value) -> if (value is JsonPrimitive && value.isString) value.content else value.toString() }
