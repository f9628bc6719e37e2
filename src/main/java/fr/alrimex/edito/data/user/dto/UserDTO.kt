/*
 * Maps a user JSON payload onto the domain UserEntity. toEntity first rejects the payload if any
 * required field is null, then turns raw string codes into typed values: account activity, account
 * type and subscription status. A birthday that cannot be parsed is logged and dropped, so the
 * rest of the conversion still goes ahead.
 */
package fr.alrimex.edito.data.user.dto

import analytics.formatAnalyticsTag
import date.parseLocalDate
import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.user.entity.UserEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import app.log.LogTags

/**
 * Every property has a default, so a payload missing any key still decodes: missing strings and
 * objects become null, isManager false and nbBeneficiaries 0.
 */
@Serializable
data class UserDTO(
    @SerialName("user_id") val userId: String? = null,
    @SerialName("user_token") val userToken: String? = null,
    @SerialName("subscriber_id") val subscriberId: String? = null,
    @SerialName("editor_id") val editorId: String? = null,
    @SerialName("pseudo") val pseudo: String? = null,
    @SerialName("title") val title: String? = null,
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("last_name") val lastName: String? = null,
    @SerialName("email") val email: String? = null,
    @SerialName("email_validation_status") val emailValidationStatus: String? = null,
    @SerialName("insee_code") val inseeCode: String? = null,
    @SerialName("postal_code") val postalCode: String? = null,
    @SerialName("city") val city: String? = null,
    @SerialName("birthday") val birthday: String? = null,
    @SerialName("avatar") val avatar: AvatarDTO? = null,
    @SerialName("status") val status: String? = null,
    @SerialName("actif") val actif: String? = null,
    @SerialName("category") val category: String? = null,
    @SerialName("category_analytics") val categoryAnalytics: String? = null,
    @SerialName("category_label") val categoryLabel: String? = null,
    @SerialName("type") val type: String? = null,
    @SerialName("subscriptionsData") val subscriptionsData: SubscriptionsDataDTO? = null,
    @SerialName("optin_newsletters") val optinNewsletters: List<String>? = null,
    @SerialName("pa") val pa: Map<String, JsonElement?>? = null,
    @SerialName("is_manager") val isManager: Boolean = false,
    @SerialName("nb_beneficiaries") val nbBeneficiaries: Int = 0  ,
){

    // Builds the entity from this DTO and throws DataIntegrityException for missing required
    // fields or an unknown type code.
    fun toEntity(): UserEntity {
        // All these fields are mandatory for a valid user entity
        if(
            userId == null ||
            userToken == null ||
            email == null ||
            status == null ||
            category == null ||
            categoryLabel == null ||
            type == null||
            subscriptionsData == null
        ){
            // The exception is built from the whole DTO rather than a message naming the missing
            // field.
            throw DataIntegrityException(this)
        }
        // After the null check, smart casts let the required vals be passed as non-null. Only
        // actif equal to "1" marks the account active, so "0" or null gives false. A type code
        // outside "1" to "3", such as "4", throws with the code in the message.
        val userEntity = UserEntity(
            id= userId,
            token = userToken,
            subscriberId = subscriberId,
            editorId = editorId,
            pseudo = pseudo,
            title = title,
            firstName = firstName,
            lastName = lastName,
            email = email,
            emailValidationStatus = emailValidationStatus,
            inseeCode = inseeCode,
            postalCode = postalCode,
            city = city,
            birthday =
                try{
                    // A null birthday skips parsing and yields null without logging.
                    birthday?.let {
                        parseLocalDate(it)
                    }
                }catch ( e:Exception){
                    // Any exception from parseLocalDate is caught here.
                    LogTags.error("Fail to parse birthday", e)
                    null
                },
            avatar = avatar?.toEntity(),
            isAccountActive = actif == "1",
            categoryLabel = categoryLabel,
            categoryAnalyticsTag = formatAnalyticsTag(categoryAnalytics),
            type = when(type){
                "1" -> UserEntity.Type.PRIVATE
                "2"-> UserEntity.Type.PROFESSIONAL
                "3" -> UserEntity.Type.ADMIN
                else -> throw DataIntegrityException("Unknown account type: $type")
            },
            subscriptionStatus = when{
                // Order matters: a payload with both isPremium and isSubscriber true yields
                // SUBSCRIBED_PREMIUM, and null flags count as false.
                subscriptionsData.isPremium == true -> UserEntity.SubscriptionStatus.SUBSCRIBED_PREMIUM
                subscriptionsData.isSubscriber == true -> UserEntity.SubscriptionStatus.SUBSCRIBED_EJOURNAL
                else -> UserEntity.SubscriptionStatus.NOT_SUBSCRIBED
            },
            subscriptionMembersClub = subscriptionsData.membersClub ?:  false,
            optinNewsletters = optinNewsletters,
            pa = pa,
            isActualAccountManager = isManager,
            nbBeneficiaries = nbBeneficiaries
        )
        return userEntity
    }
}
