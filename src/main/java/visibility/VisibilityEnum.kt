/*
 * Lists the audiences an item may be shown to; kotlinx.serialization reads them by their exact
 * names. fromValue is the lenient path: it matches names case-insensitively, so "logged_premium"
 * gives LOGGED_PREMIUM.
 */
package visibility

import kotlinx.serialization.Serializable

@Serializable
enum class VisibilityEnum {
    EVERYONE,
    SUBSCRIBED,
    NON_SUBSCRIBED,
    GUEST,
    LOGGED,
    GUEST_SUBSCRIBED,
    GUEST_NON_SUBSCRIBED,
    LOGGED_SUBSCRIBED,
    LOGGED_NON_SUBSCRIBED,
    GUEST_PREMIUM,
    GUEST_DIGITAL,
    LOGGED_PREMIUM,
    LOGGED_DIGITAL,
    CLUB_MEMBER,
    NON_CLUB_MEMBER;

    companion object {
        // An absent or unknown value shows the item to everyone
        fun fromValue(value: String?): VisibilityEnum =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: EVERYONE
    }
}
