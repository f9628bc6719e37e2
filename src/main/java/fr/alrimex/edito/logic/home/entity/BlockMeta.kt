/*
 * Carries block display metadata, serializable with both kotlinx.serialization and
 * java.io.Serializable, and built from a BlockEntity.
 */
package fr.alrimex.edito.logic.home.entity

import fr.alrimex.edito.logic.configuration.entity.BlockEntity
import kotlinx.serialization.Serializable

@Serializable
data class BlockMeta(
    val slug: String?,
    val showNext: Boolean,
    val image: String?,
    val piano: String?
) : java.io.Serializable {
    companion object {
        /**
         * Copies showNext unchanged; slug, image and piano become null when blank, so
         * whitespace-only values map to null.
         */
        fun fromBlockEntity(block: BlockEntity): BlockMeta = BlockMeta(
            block.slug?.takeIf {
                !it.isNullOrBlank()
            },
            block.showNext,
            block.image?.takeIf {
                !it.isNullOrBlank()
            },
            block.piano?.takeIf {
                !it.isNullOrBlank()
            }
        )
    }
}
