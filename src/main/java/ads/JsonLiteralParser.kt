package ads

/** A quoted JSON value stays the text it holds. */
object JsonLiteralParser {
    /**
     * Returns its input as is, null included.
     */
    fun parse(content: String?): Any? = content
}

/**
 * E.g. {a=1, b=null} gives {a=1}.
 */
fun <K, V : Any> Map<K, V?>.mapNotNullValues(): Map<K, V> =
    entries.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
