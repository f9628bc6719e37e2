/*
 * The opt-in part of the configuration: topic, newsletter and push opt-ins, contacts, rules, a
 * default city and auto-logins. Only management and defaultCity may be null.
 */
package fr.alrimex.edito.logic.configuration.entity

import fr.alrimex.edito.logic.user.entity.CustomizationCityEntity
import kotlinx.serialization.Serializable

@Serializable
data class UserOptInsEntity(
    val topicOptins: List<TopicOptInEntity>,
    val newsletterOptins: List<NewsletterOptinSectionEntity>,
    val pushOptins: List<PushOptInEntity>,
    val management: ManagementEntity?,
    val contacts: ContactsEntity,
    val rules: Rules,
    val defaultCity: CustomizationCityEntity?,
    val autologins: List<AutoLoginEntity>
) : java.io.Serializable {

    /**
     * Four rule strings, each null when missing, so an empty object decodes to Rules().
     */
    @Serializable
    data class Rules(
        val privacyRules: String? = null,
        val legalRules: String? = null,
        val marketingRules: String? = null,
        val marketingContactForm: String? = null
    ) : java.io.Serializable
}
