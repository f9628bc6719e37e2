/*
 * Sends the user's profile fields to dataSource.updateUser, with params as optinEmail, and emits
 * the call's result once into the collector.
 */
package fr.alrimex.edito.logic.user

import fr.alrimex.edito.logic.user.entity.UserEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.toKotlinLocalDate

internal suspend fun UserManager.invokeCollect(
  collector: FlowCollector<Any?>,
  user: UserEntity,
  params: Map<String, String>,
) {

  // The birthday is converted to a kotlinx LocalDate, and a null birthday stays null. Newsletters
  // are never sent from here.
  val call = dataSource.updateUser(
    pseudo = user.pseudo,
    title = user.title,
    firstName = user.firstName,
    lastName = user.lastName,
    email = user.email,
    inseeCode = user.inseeCode,
    postalCode = user.postalCode,
    city = user.city,
    birthdate = user.birthday?.toKotlinLocalDate(),
    optinEmail = params,
    newsletters = null,
  )

  // The result is emitted untyped, and PostResultCollector later casts it to UserPostDTO.
  collector.emit(call)
}
