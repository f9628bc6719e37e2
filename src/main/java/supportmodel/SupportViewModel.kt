package supportmodel

import androidx.lifecycle.ViewModel
import app.configuration.ConfigurationRepository

/**
 * The support screen's links and contact e-mails, as the configuration gives them.
 */
class SupportViewModel : ViewModel() {
    /**
     * Each getter turns a missing configuration value into an empty string, never null.
     */
    fun cgu(): String = ConfigurationRepository.getMarketingRules().orEmpty()
    fun personalData(): String = ConfigurationRepository.getPrivacyRules().orEmpty()
    fun legal(): String = ConfigurationRepository.getLegalRules().orEmpty()
    fun marketing(): String = ConfigurationRepository.getMarketingContact().orEmpty()
    fun desk(): String = ConfigurationRepository.getDeskContact().orEmpty()
}
