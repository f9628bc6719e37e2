/*
 * Helpers that trim a URL to its directory, build encoded query strings and fill bracketed
 * placeholders.
 */
package web

import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder

object UrlUtils {

    @JvmStatic
    fun getUrlDirectory(url: String?): String? {
        return try {
            val parsedUrl = URL(url)
            val protocol = parsedUrl.protocol
            val host = parsedUrl.host
            var path = parsedUrl.path

            // Remove the file name
            path = path.substring(0, path.lastIndexOf("/") + 1)
            // URL.port is -1 when the URL names no port, so no port is written.
            val port = if (parsedUrl.port != -1) ":" + parsedUrl.port else ""
            "$protocol://$host$port$path"
        } catch (ex: MalformedURLException) {
            null
        }

    }

    /**
     * Build a query string out of the given parameters
     */
    @JvmStatic
    fun buildQuery(parameters: Map<String, String?>): String {
        val builder = StringBuilder()
        val itr = parameters.iterator()
        while (itr.hasNext()) {
            val entry = itr.next()
            // Null values are skipped and keys are not encoded, so {a=1, b=null, c="x y"} gives
            // "a=1&c=x%20y".
            if (entry.value != null) {
                if (builder.isNotEmpty()) {
                    builder.append("&")
                }
                builder.append(entry.key + "=" + urlEncode(entry.value!!))
            }
        }

        return builder.toString()
    }

    @JvmStatic
    fun replaceMacros(url: String, macros: Map<String, String>): String {
        if (macros.isEmpty()) {
            return url
        }
        var result = url
        for ((key, value) in macros) {
            // Replaces every "[key]" occurrence with its value, in the map's iteration order.
            result = result.replace("[$key]", value, ignoreCase = false)
        }
        return result
    }


    @JvmStatic
    fun urlEncode(parameter: String): String {
        // URLEncoder.encode encodes spaces with '+' => replace them with %20
        try {
            return URLEncoder.encode(parameter, "UTF-8").replace("+", "%20")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        // Reached only if UTF-8 is rejected; the parameter is then returned unencoded.
        return parameter
    }
}
