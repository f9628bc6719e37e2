/*
 * Wraps the piano and dfp objects. They are decoded straight into entities and handed to
 * DataEntity unchanged, and each stays null when absent.
 */
package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.logic.configuration.entity.DataEntity
import fr.alrimex.edito.logic.configuration.entity.DfpEntity
import fr.alrimex.edito.logic.configuration.entity.PianoEntity
import kotlinx.serialization.Serializable

@Serializable
data class DataDTO(
    val piano: PianoEntity? = null,
    val dfp: DfpEntity? = null
) {
    fun toEntity(): DataEntity = DataEntity(piano = piano, dfp = dfp)
}
