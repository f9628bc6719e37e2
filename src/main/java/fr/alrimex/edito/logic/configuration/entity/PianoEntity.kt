package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable

/**
 * Piano settings of the configuration, stored as received; nothing reads a field yet.
 */
@Serializable
class PianoEntity : java.io.Serializable
