/*
 * Decodes an article blocker: a slug plus two text lines, each with a value and with text and
 * background colours in plain and dark variants. toEntity copies every field as it is and only
 * insists on the slug.
 */
package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.configuration.entity.ArticleBlockerEntity
import kotlinx.serialization.Serializable

@Serializable
data class ArticleBlockerDTO(
    val slug: String? = null,
    val text1Value: String? = null,
    val text1Color: String? = null,
    val text1ColorDark: String? = null,
    val text1Background: String? = null,
    val text1BackgroundDark: String? = null,
    val text2Value: String? = null,
    val text2Color: String? = null,
    val text2ColorDark: String? = null,
    val text2Background: String? = null,
    val text2BackgroundDark: String? = null
) {
    /**
     * A blocker is looked up by slug, so one without a slug is rejected.
     */
    @Throws(DataIntegrityException::class)
    fun toEntity(): ArticleBlockerEntity =
        ArticleBlockerEntity(
            slug = slug ?: throw DataIntegrityException(this),
            text1Value = text1Value,
            text1Color = text1Color,
            text1ColorDark = text1ColorDark,
            text1Background = text1Background,
            text1BackgroundDark = text1BackgroundDark,
            text2Value = text2Value,
            text2Color = text2Color,
            text2ColorDark = text2ColorDark,
            text2Background = text2Background,
            text2BackgroundDark = text2BackgroundDark
        )
}
