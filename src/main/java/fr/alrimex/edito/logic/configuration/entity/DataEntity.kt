/*
 * Optional piano and dfp settings; neither entity declares a field.
 */
package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable

@Serializable
data class DataEntity(
    val piano: PianoEntity?,
    val dfp: DfpEntity?
) : java.io.Serializable
