/*
 * Stores each list in LoyaltyPrefsStore as one JSON array string per key. getList gives an empty
 * list when the key holds no string.
 */
package app.prefs

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import prefs.LoyaltyPrefsStore

fun <T> LoyaltyPrefsStore.getList(key: String, serializer: KSerializer<T>): List<T> =
    getString(key)?.let { Json.decodeFromString(ListSerializer(serializer), it) } ?: emptyList()

fun <T> LoyaltyPrefsStore.putList(key: String, list: List<T>, serializer: KSerializer<T>) =
    putString(key, Json.encodeToString(ListSerializer(serializer), list))
