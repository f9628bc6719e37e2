/*
 * Pairs a cached value with its storage time in epoch milliseconds.
 */
package fr.alrimex.edito.core.storage.cache

import kotlinx.serialization.Serializable

@Serializable
data class CacheWrapper<T>(
    val data: T,
    val cachedDate: Long
)
