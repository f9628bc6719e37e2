/*
 * Emits the current user into the collector, either straight from the user held in FeatureFlags or
 * by fetching it from dataSource. A fetched user is stored back into FeatureFlags before it is
 * emitted.
 */
package fr.alrimex.edito.logic.user

import app.log.LogTags
import fr.alrimex.edito.logic.user.entity.UserEntity
import kotlinx.coroutines.flow.FlowCollector
import session.FeatureFlags

internal suspend fun UserManager.invokeCollect(
  collector: FlowCollector<UserEntity>,
  fromRemote: Boolean,
) {

  // In local mode a missing FeatureFlags user throws at once, and nothing is emitted.
  if (!fromRemote) {
    val clientUser = (FeatureFlags.user ?: throw Exception("No current user"))
    collector.emit(clientUser)
    return
  }

  // Call remote
  val remoteUser = try {
    dataSource.getUser()
      .user
      ?.toEntity()
      ?.apply {
        FeatureFlags.setUser(this)
      }

  } catch (callException: Exception) {
    // If the remote call fails, the cached user is emitted instead. When none is cached, the
    // original call exception is rethrown.
    LogTags.report("Fail to retrieve user from remote", callException)

    // Try to load local profile
    collector.emit(FeatureFlags.user ?: throw callException)
    return
  }
  // A response with a null user emits nothing and leaves FeatureFlags unchanged.
  remoteUser?.let { clientUser -> collector.emit(clientUser) }
}
