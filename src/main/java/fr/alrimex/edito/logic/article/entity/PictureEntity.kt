/*
 * Holds one picture's optional legend, credit and author plus its URLs. It can be serialized
 * through both kotlinx.serialization and Java serialization.
 */
package fr.alrimex.edito.logic.article.entity

import kotlinx.serialization.Serializable as KSerializable

@KSerializable
data class PictureEntity(
    val legend: String?,
    val credit: String?,
    val author: String?,
    val urls: List<String>,
    val urlApp: String,
    val urlOriginal: String
) : java.io.Serializable
