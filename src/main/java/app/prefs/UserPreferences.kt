package app.prefs

import prefs.LoyaltyPrefsStore

class UserPreferences {
    var email: String?
        get() = LoyaltyPrefsStore.getString(KEY_EMAIL)
        set(value) = LoyaltyPrefsStore.putString(KEY_EMAIL, value)

    var password: String?
        get() = LoyaltyPrefsStore.getString(KEY_PASSWORD)
        set(value) = LoyaltyPrefsStore.putString(KEY_PASSWORD, value)

    private companion object {
        const val KEY_EMAIL = "UserPreferences.KEY_EMAIL"
        const val KEY_PASSWORD = "UserPreferences.KEY_PASSWORD"
    }
}
