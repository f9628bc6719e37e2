/*
 * Gives the screen the push opt-in entries, read from ConfigurationRepository on each call.
 */
package app.notifications.optin

import androidx.lifecycle.ViewModel
import app.configuration.ConfigurationRepository
import fr.alrimex.edito.logic.configuration.entity.PushOptInEntity

class NotificationsViewModel : ViewModel() {
    fun getPushOptIns(): List<PushOptInEntity> = ConfigurationRepository.pushOptins
}
