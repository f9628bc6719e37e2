/*
 * Optional subscription flags; each stays null when its key is absent.
 */
package fr.alrimex.edito.data.user.dto

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionsDataDTO(
    val isPremium: Boolean? = null,
    val isSubscriber: Boolean? = null,
    val membersClub: Boolean? = null
)
