/*
 * A VisibilityEnum audience rule is mapped to true or false for the current user, with all four
 * FeatureFlags values read fresh on each call.
 */
package ads

import session.FeatureFlags
import visibility.VisibilityEnum

object VisibilityChecker {
    fun isVisible(visibilityEnum: VisibilityEnum): Boolean {
        val isLogged = FeatureFlags.isLoggedIn()
        val hasSubscriberAccess = FeatureFlags.hasSubscriberAccess()
        val hasPremiumAccess = FeatureFlags.hasPremiumAccess()
        val isClubMember = FeatureFlags.isUserEnabled()

        // The when has no else, so any new enum value must be handled here to compile. The premium
        // and digital rules also require subscriber access; for example, premium access without
        // subscriber access fails both GUEST_PREMIUM and LOGGED_PREMIUM. Both club rules are false
        // for users who are not logged in.
        return when (visibilityEnum) {
            VisibilityEnum.EVERYONE -> true
            VisibilityEnum.SUBSCRIBED -> hasSubscriberAccess
            VisibilityEnum.NON_SUBSCRIBED -> !hasSubscriberAccess
            VisibilityEnum.GUEST -> !isLogged
            VisibilityEnum.LOGGED -> isLogged
            VisibilityEnum.GUEST_SUBSCRIBED -> !isLogged && hasSubscriberAccess
            VisibilityEnum.GUEST_NON_SUBSCRIBED -> !isLogged && !hasSubscriberAccess
            VisibilityEnum.LOGGED_SUBSCRIBED -> isLogged && hasSubscriberAccess
            VisibilityEnum.LOGGED_NON_SUBSCRIBED -> isLogged && !hasSubscriberAccess
            VisibilityEnum.GUEST_PREMIUM -> hasPremiumAccess && !isLogged && hasSubscriberAccess
            VisibilityEnum.GUEST_DIGITAL -> !hasPremiumAccess && !isLogged && hasSubscriberAccess
            VisibilityEnum.LOGGED_PREMIUM -> hasPremiumAccess && isLogged && hasSubscriberAccess
            VisibilityEnum.LOGGED_DIGITAL -> !hasPremiumAccess && isLogged && hasSubscriberAccess
            VisibilityEnum.CLUB_MEMBER -> isClubMember && isLogged
            VisibilityEnum.NON_CLUB_MEMBER -> !isClubMember && isLogged
        }
    }
}
