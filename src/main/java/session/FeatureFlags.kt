/*
 * Keeps the signed-in user as JSON, plus the in-app purchase state as two booleans, a plan id and
 * a beneficiary count, in LoyaltyPrefsStore, and derives access checks from both. Nothing is
 * cached: every getter reads preferences again, and user decodes the stored JSON on each call, so
 * checks follow the latest writes. setPurchased, setInAppPremium and setProductId write the
 * purchase side, and the checks grant access when either the purchase state or the matching field
 * of the stored user allows it.
 */
package session

import app.injection.getJson
import app.log.LogTags
import fr.alrimex.edito.logic.user.entity.UserEntity
import prefs.LoyaltyPrefsStore
import kotlin.math.max

/**
 * Stores the signed-in user and the in-app plan state in preferences.
 */
object FeatureFlags {

    /**
     * Saved values are looked up by these exact strings, so renaming one leaves previously stored
     * data unreachable.
     */
    private object Keys {
        const val KEY_USER = "SessionManager.KEY_USER"
        const val KEY_INAPP_PREMIUM = "SessionManager.KEY_INAPP_PREMIUM"
        const val KEY_INAPP_SUBSCRIBER = "SessionManager.KEY_INAPP_SUBSCRIBER"
        const val KEY_INAPP_PLANID = "SessionManager.KEY_INAPP_PLANID"
        const val KEY_INAPP_PLANID_NB_BENEF =
            "SessionManager.KEY_INAPP_PLANID_NB_BENEF"
    }

    // Each value is also captured once when the object is initialised
    var userMap: Map<*, *>? = user?.analyticsData
        get() = user?.analyticsData
        /**
         * The getter re-reads user on each access, so the value follows later setUser calls, and
         * the private setter keeps outside code from writing it.
         */
        private set
    var userEmail: String? = user?.email
        get() = user?.email
        private set
    var userName: String? = user?.userId
        get() = user?.userId
        private set

    val user: UserEntity?
        get() {
            // A missing key gives null and therefore no user, without logging.
            val raw = LoyaltyPrefsStore.getString(Keys.KEY_USER)
            return raw?.let {
                // Undecodable JSON is logged and treated as no user, so isLoggedIn returns false
                // instead of throwing.
                try {
                    getJson().decodeFromString(UserEntity.serializer(), it)
                } catch (e: Exception) {
                    LogTags.error("Fail to retrieve user from preference storage", e)
                    null
                }
            }
        }

    /**
     * Clearing writes a null value under the user key.
     */
    fun clearUser() = setUser(null)
    fun setUser(value: UserEntity?) {
        LoyaltyPrefsStore.putString(
            key = Keys.KEY_USER,
            value = value?.let { getJson().encodeToString(UserEntity.serializer(), it) }
        )
    }

    fun isLoggedIn(): Boolean = user != null

    fun currentUser(): UserEntity? = user

    val isUserConnected: Boolean get() = isLoggedIn()

    val isUserSubscribed: Boolean get() = isSubscribed()

    val isUserManager: Boolean get() = isManager()

    /**
     * Favourites depend on sign-in alone, not on any subscription.
     */
    val isFavoritesEnabled: Boolean get() = isLoggedIn()

    /**
     * True when premium or subscriber access holds; each is granted by its in-app flag or by the
     * stored user's own field.
     */
    fun isSubscribed(): Boolean = hasPremiumAccess() || hasSubscriberAccess()

    fun isAdsDisabled(): Boolean = isSubscribed()

    fun isSubscriptionHidden(): Boolean = isSubscribed()

    fun isManager(): Boolean = user?.isManager == true

    /**
     * A primary manager is a manager whose plan id contains "_q", the same marker that
     * setPlanIdAndBeneficiaries reads the beneficiary count from.
     */
    fun isPrimaryManager(): Boolean = isManager() && getPlanId().contains("_q")

    fun isDebugEnabled(): Boolean = LoyaltyPrefsStore.getBoolean("DEBUG", false)

    /**
     * Keys become strings via toString, and if two keys give the same string the later entry wins;
     * the result is null when no user is stored.
     */
    fun pageParams(): Map<String, Any?>? = userMap?.entries?.associate { it.key.toString() to it.value }

    fun getNewsletterCode(): String? = null

    /**
     * Feature switches of this build: all on, none bypasses the subscription.
     */
    fun isEnabled(): Boolean = true
    fun isBookmarksEnabled(): Boolean = true
    fun isAccountEnabled(): Boolean = true
    fun isInAppEnabled(): Boolean = true
    fun isSubscriptionEnabled(): Boolean = true
    fun isFentenoEnabled(): Boolean = true
    /**
     * Unlike the constant switches, these two depend on stored plan and user state.
     */
    fun isBeneficiaryFlowEnabled(): Boolean = hasPlanAccess()
    fun isBeneficiaryManagementEnabled(): Boolean = hasMultiplePlans()
    fun appShouldBypassSubscription(): Boolean = false

    fun setPurchased(value: Boolean) = setInAppSubscriber(value)

    /**
     * A null product id stores an empty plan id and a beneficiary count of 0.
     */
    fun setProductId(productId: String?) = setPlanIdAndBeneficiaries(productId.orEmpty())

    fun isInAppPremium(): Boolean =
        LoyaltyPrefsStore.getBoolean(Keys.KEY_INAPP_PREMIUM, false)

    fun setInAppPremium(value: Boolean) {
        LoyaltyPrefsStore.putBoolean(Keys.KEY_INAPP_PREMIUM, value)
    }

    fun isInAppSubscriber(): Boolean =
        LoyaltyPrefsStore.getBoolean(Keys.KEY_INAPP_SUBSCRIBER, false)

    fun setInAppSubscriber(value: Boolean) {
        LoyaltyPrefsStore.putBoolean(Keys.KEY_INAPP_SUBSCRIBER, value)
    }

    fun getPlanId(): String =
        LoyaltyPrefsStore.getString(Keys.KEY_INAPP_PLANID).orEmpty()

    fun setPlanIdAndBeneficiaries(planId: String) {
        setPlanId(planId)
        // The first "_q" followed by digits supplies the count: "x_q4" stores 4f, while an id
        // without that pattern stores 0f.
        val nbBenef = Regex("_q(?<benef>\\d+)").find(planId)
            ?.groups?.get("benef")?.value?.toFloat()
            ?: 0f
        setPlanBeneficiaryCount(nbBenef)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun setPlanId(value: String) {
        LoyaltyPrefsStore.putString(Keys.KEY_INAPP_PLANID, value)
    }

    fun isUserEnabled(): Boolean = user?.isClubMember ?: false

    /**
     * A manager gains plan access even without a purchased plan id.
     */
    fun hasPlanAccess(): Boolean = getPlanId().contains("_q") || user?.isManager == true

    fun hasPremiumAccess(): Boolean = isInAppPremium() || user?.isPremium == true

    fun hasSubscriberAccess(): Boolean = isInAppSubscriber() || user?.isSubscribed == true

    fun hasMultiplePlans(): Boolean = getMaxBeneficiaries() > 1

    /**
     * Takes the larger of the user's count and the plan's count: user 2 and plan 4f give 4, so
     * hasMultiplePlans is true, while no user and no plan give 0.
     */
    fun getMaxBeneficiaries(): Int =
        max(user?.nbBeneficiaries ?: 0, getPlanBeneficiaryCount().toInt())

    /**
     * Falls back to 0 when the store returns null for this key.
     */
    private fun getPlanBeneficiaryCount(): Float =
        LoyaltyPrefsStore.getFloat(Keys.KEY_INAPP_PLANID_NB_BENEF) ?: 0f

    private fun setPlanBeneficiaryCount(value: Float) {
        LoyaltyPrefsStore.putFloat(Keys.KEY_INAPP_PLANID_NB_BENEF, value)
    }
}
