/*
 * Decides whether a URL belongs to this rule, and yields either the fixed URL or the version URL
 * with a timestamp query added to defeat caching.
 */
package web

/**
 * Class which manages the caching part of a URL
 */
class UrlRule(prodUrl: String, private val versionParam: String?, private val bustCache: Boolean) {
    private val url: String = prodUrl

    fun matches(url: String): Boolean {
        return this.url == url || versionParam != null && url.startsWith(versionParam)
    }

    fun cacheBustedUrl(): String {
        return if (bustCache && versionParam != null) {
            "$versionParam?${System.currentTimeMillis()}"
        } else url
    }
}
