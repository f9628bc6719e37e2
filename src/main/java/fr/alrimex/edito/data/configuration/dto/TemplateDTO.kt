/*
 * Decodes a page template: its slug, aliases, page size and a list of blocks, each converted with
 * BlockDTO.toEntity. The template itself checks nothing, but a block with an unknown layout
 * throws, and that exception ends the whole template conversion.
 */
package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.configuration.entity.BlockEntity
import fr.alrimex.edito.logic.configuration.entity.TemplateEntity
import fr.alrimex.edito.logic.configuration.enums.BlockLayoutEnum
import kotlinx.serialization.Serializable
import visibility.VisibilityEnum

@Serializable
data class TemplateDTO(
    val slug: String? = null,
    val aliases: List<String>? = null,
    val pageSize: Int? = null,
    val blocks: List<BlockDTO>? = null
) {
    /**
     * Missing blocks give an empty list; slug, aliases and pageSize stay null when absent.
     */
    fun toEntity(): TemplateEntity =
        TemplateEntity(
            slug = slug,
            aliases = aliases,
            pageSize = pageSize,
            blocks = blocks?.map { it.toEntity() } ?: emptyList()
        )

    /**
     * A block's content arrives as a list of name/value items and is flattened into a map. If two
     * items share a name, toMap keeps the later one, so [a=1, a=2] gives {a=2}. An absent
     * showTitle or showNext reads as false.
     */
    @Serializable
    data class BlockDTO(
        val title: String? = null,
        val titleColor: String? = null,
        val titleDarkColor: String? = null,
        val layout: String? = null,
        val slug: String? = null,
        val start: Int? = null,
        val number: Int? = null,
        val showTitle: Boolean? = null,
        val showNext: Boolean? = null,
        val image: String? = null,
        val darkImage: String? = null,
        val secondaryImage: String? = null,
        val piano: String? = null,
        val visibility: String? = null,
        val content: List<ContentItemDTO>? = null
    ) {
        /**
         * The layout must be a known one; a missing visibility shows the block to everyone and
         * content items without a name are dropped.
         */
        @Throws(DataIntegrityException::class)
        fun toEntity(): BlockEntity =
            BlockEntity(
                title = title,
                titleColor = titleColor,
                titleDarkColor = titleDarkColor,
                layout = BlockLayoutEnum.fromValue(layout) ?: throw DataIntegrityException(this),
                slug = slug,
                start = start,
                number = number,
                showTitle = showTitle ?: false,
                showNext = showNext ?: false,
                image = image,
                darkImage = darkImage,
                secondaryImage = secondaryImage,
                piano = piano,
                visibility = VisibilityEnum.fromValue(visibility),
                content = content?.mapNotNull { item -> item.name?.let { it to item.value } }?.toMap() ?: emptyMap()
            )
    }
}
