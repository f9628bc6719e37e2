package app.prefs

import app.configuration.ConfigurationRepository

/** The login screens' links: email is the terms URL and password the personal-data URL, as the configuration stores them. */
class UserPreferences {
    /**
     * Read from the configuration on each access; nothing is stored here.
     */
    val email: String?
        get() = ConfigurationRepository.getMarketingRules()

    val password: String?
        get() = ConfigurationRepository.getPrivacyRules()
}
