/*
 * Gives the subscription screen its texts. The management URL comes from
 * ConfigurationRepository.management, and the other three texts are string resources read through
 * the application.
 */
package subscriptionmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.configuration.ConfigurationRepository
import fr.alrimex.edito.R

/**
 * Subscription management: the configuration's management page when there is one, else the
 * customer service's phone.
 */
class SubscriptionViewModel(application: Application) : AndroidViewModel(application) {
    fun managementUrl(): String? = ConfigurationRepository.management?.url

    /**
     * A label exists only when there is a URL, so a null label means there is no management button
     * to show.
     */
    fun buttonLabel(): String? = managementUrl()?.let { getApplication<Application>().getString(R.string.subscription_management_button) }

    fun infoText(): String? = getApplication<Application>().getString(R.string.subscription_management_info)

    fun phoneNumber(): String? = getApplication<Application>().getString(R.string.subscription_management_phone)
}
