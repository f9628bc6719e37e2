/*
 * Topic metadata that kotlinx.serialization and Java serialization can both store, with its
 * analytics data exposed as a string map.
 */
package fr.alrimex.edito.logic.home.entity

import extensions.toStringMap
import fr.alrimex.edito.logic.article.entity.TopicEntity
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class TopicMetaEntity(
    val id: String,
    val name: String,
    val path: String,
    val url: String,
    val type: String,
    val image: String,
    val xitiPage: String?,
    val xitiTags: String?,
    val dfp: TopicEntity.DfpData?,
    @kotlin.jvm.Transient
    private val _analyticsData: Map<String, JsonElement?>?
) : java.io.Serializable {
    /**
     * Converted once at construction and left out of kotlinx output; Java serialization skips the
     * raw map but not this field.
     */
    @kotlinx.serialization.Transient
    private val stringAnalyticsData = _analyticsData?.toStringMap()
    /**
     * Falls back to an empty map when no analytics data was given.
     */
    val analyticsData get() = stringAnalyticsData ?: emptyMap()
}
