/*
 * Builds a cold flow that runs the update call only when collected. It is wrapped in
 * PostResultFlow so that subscribers receive true instead of the raw result.
 */
package fr.alrimex.edito.logic.user

import fr.alrimex.edito.logic.user.entity.UserEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun UserManager.invokeCollect(
  user: UserEntity,
  params: Map<String, String>,
): Flow<Any?> = PostResultFlow(
  flow { invokeCollect(this, user, params) }
)
