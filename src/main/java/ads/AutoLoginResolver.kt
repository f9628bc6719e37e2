/*
 * Swaps a URL for a configured auto-login URL carrying the user's token when someone is logged in;
 * other inputs return unchanged.
 */
package ads

import app.configuration.ConfigurationRepository

import session.FeatureFlags

object AutoLoginResolver {

    fun resolveUrl(url: String?): String? {
        val config = ConfigurationRepository.ConfigurationStore
        if (config.autologins.isEmpty() || url == null || !FeatureFlags.isLoggedIn()) return url
        // The first entry whose base URL occurs anywhere in the URL wins; no match means no
        // rewrite.
        val match = config.autologins.firstOrNull { url.contains(it.baseUrl) } ?: return url
        // A matching entry without a current user yields null
        return FeatureFlags.user?.let { user ->
            match.autoLoginUrl.replace("<TOKEN>", user.userToken)
        }
    }

}
