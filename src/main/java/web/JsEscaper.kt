package web

object JsEscaper {

    /**
     * Escapes single quotes.
     * We have to use a regexp to not escape already escaped quotes
     */
    @JvmStatic
    fun escapeQuotes(stringToEscape: String): String {
        // The lookbehind skips quotes already preceded by a backslash, so "it's" becomes "it\'s"
        // and "it\'s" stays as is.
        return stringToEscape.replace("(?<!\\\\)'".toRegex(), "\\\\'")
    }
}
