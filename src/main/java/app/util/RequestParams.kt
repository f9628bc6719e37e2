/*
 * Copies each map entry into ktor Parameters, giving one value per key.
 */
package app.util

import io.ktor.http.Parameters

fun Map<String, String>.toRequestParams(): Parameters = Parameters.build {
    forEach { (key, value) -> append(key, value) }
}
