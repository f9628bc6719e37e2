/*
 * The stored user's account, profile and subscription fields. Type and SubscriptionStatus are
 * decoded by name. The getters at the end turn raw fields into the flags and the string map that
 * callers read.
 */
package fr.alrimex.edito.logic.user.entity

import extensions.toStringMap
import kotlinx.serialization.json.JsonElement
import serializer.LocalDateSerializer
import java.time.LocalDate
import kotlinx.serialization.Serializable as KSerializable

/**
 * The signed-in user, stored in preferences; pa holds the analytics values sent with each page.
 */
@KSerializable
data class UserEntity(
    val id: String,
    val token: String,
    val subscriberId: String?,
    val editorId: String?,
    val pseudo: String?,
    val title: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String,
    val emailValidationStatus: String?,
    val inseeCode: String?,
    val postalCode: String?,
    val city: String?,
    @KSerializable(with = LocalDateSerializer::class)
    val birthday: LocalDate?,
    val avatar: AvatarEntity?,
    val isAccountActive: Boolean,
    val categoryLabel: String,
    val categoryAnalyticsTag: String?,
    val type: Type,
    val subscriptionStatus: SubscriptionStatus,
    val subscriptionMembersClub: Boolean,
    val optinNewsletters: List<String>?,
    val pa: Map<String, JsonElement?>?,
    val isActualAccountManager: Boolean,
    val nbBeneficiaries: Int
) : java.io.Serializable {

    enum class Type {
        PRIVATE, PROFESSIONAL, ADMIN
    }

    enum class SubscriptionStatus {
        SUBSCRIBED_PREMIUM, SUBSCRIBED_EJOURNAL, NOT_SUBSCRIBED
    }

    /**
     * Aliases for id and token; the next two do the same for the club and manager flags.
     */
    val userId get() = id
    val userToken get() = token
    val isClubMember get() = subscriptionMembersClub
    val isManager get() = isActualAccountManager
    /**
     * Only SUBSCRIBED_PREMIUM counts as premium.
     */
    val isPremium get() = subscriptionStatus == SubscriptionStatus.SUBSCRIBED_PREMIUM
    /**
     * SUBSCRIBED_EJOURNAL counts here, so an ejournal subscriber has isSubscribed true and
     * isPremium false.
     */
    val isSubscribed get() = subscriptionStatus != SubscriptionStatus.NOT_SUBSCRIBED
    /**
     * pa's JsonElement values become strings through toStringMap; a null pa yields an empty map.
     */
    val analyticsData: Map<String, String> get() = pa?.toStringMap().orEmpty()
}
