/*
 * Bundles application, settings, partners and templates into one object usable by kotlinx and Java
 * serialization.
 */
package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable

@Serializable
data class ConfigurationEntity(
    val application: UserInterfaceEntity,
    val settings: UserOptInsEntity,
    val partners: DataEntity,
    val templates: List<TemplateEntity>
) : java.io.Serializable
