/*
 * Carries a slug and two text entries, each with a value and light and dark colours and
 * backgrounds.
 */
package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so input lacking a key still decodes.
 */
@Serializable
data class ArticleBlockerEntity(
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
) : java.io.Serializable
