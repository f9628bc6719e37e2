package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable

/**
 * Ad-server settings of the configuration, stored as received; nothing reads a field yet.
 */
@Serializable
class DfpEntity : java.io.Serializable
