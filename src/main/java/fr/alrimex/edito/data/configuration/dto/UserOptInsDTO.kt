/*
 * Decodes the user opt-in configuration: topic, newsletter and push opt-ins, management settings,
 * contacts, rules, a default city and auto-login entries. Most parts are entities decoded
 * directly. Contacts and the default city are DTOs converted here, and a missing rules object is
 * replaced by a default Rules instance. Any exception from converting contacts or the city
 * propagates out of toEntity.
 */
package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.configuration.entity.AutoLoginEntity
import fr.alrimex.edito.logic.configuration.entity.ManagementEntity
import fr.alrimex.edito.logic.configuration.entity.NewsletterOptinSectionEntity
import fr.alrimex.edito.logic.configuration.entity.PushOptInEntity
import fr.alrimex.edito.logic.configuration.entity.TopicOptInEntity
import fr.alrimex.edito.logic.configuration.entity.UserOptInsEntity
import kotlinx.serialization.Serializable

@Serializable
data class UserOptInsDTO(
    val topicOptins: List<TopicOptInEntity>? = null,
    val newsletterOptins: List<NewsletterOptinSectionEntity>? = null,
    val pushOptins: List<PushOptInEntity>? = null,
    val management: ManagementEntity? = null,
    val contacts: ContactsDTO? = null,
    val rules: UserOptInsEntity.Rules? = null,
    val defaultCity: CityDTO? = null,
    val autologins: List<AutoLoginEntity>? = null
) {
    /**
     * Contacts are required; absent lists are empty and an absent city stays null.
     */
    @Throws(DataIntegrityException::class)
    fun toEntity(): UserOptInsEntity =
        UserOptInsEntity(
            topicOptins = topicOptins.orEmpty(),
            newsletterOptins = newsletterOptins.orEmpty(),
            pushOptins = pushOptins.orEmpty(),
            management = management,
            contacts = contacts?.toEntity() ?: throw DataIntegrityException(this),
            rules = rules ?: UserOptInsEntity.Rules(),
            defaultCity = defaultCity?.toEntity(),
            autologins = autologins.orEmpty()
        )
}
