package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable

/**
 * Required by the configuration and stored; nothing reads a field yet.
 */
@Serializable
class UseEtxEntity : java.io.Serializable
