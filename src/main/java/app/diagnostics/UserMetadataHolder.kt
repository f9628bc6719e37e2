package app.diagnostics

import metadata.UserMetadata

/**
 * Keeps one UserMetadata for its whole lifetime; the reference is never replaced.
 */
class UserMetadataHolder(private val userMetadata: UserMetadata)
