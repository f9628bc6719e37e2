/*
 * Wraps the Didomi consent SDK as one shared object. initialize configures the SDK and forwards
 * consent changes to a caller callback, and the checks read the SDK's current user status. The
 * callback runs once when the SDK is ready, then on each consent-change event.
 */
package app.consent

import android.app.Application
import android.util.Log
import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener

object ConsentRepository {

    // Until the SDK is ready, every check reports consent as not given.
    fun isVendorConsented(vendor: FeatureKey): Boolean {
        if (Didomi.getInstance().isReady) {
            // True only if the vendor's id is in the set of vendors with global consent enabled.
            return Didomi.getInstance().userStatus.getVendors().getGlobalConsent().getEnabled()
                .contains(vendor.id())
        }
        return false
    }

    fun hasAnyPurposeConsent(): Boolean {
        if (Didomi.getInstance().isReady) {
            // An empty set of globally enabled purposes yields false.
            return !Didomi.getInstance().userStatus.getPurposes().getGlobal().getEnabled().isEmpty()
        }
        return false
    }

    fun isVendorLegitimateInterest(vendor: FeatureKey): Boolean {
        if (Didomi.getInstance().isReady) {
            // Reads the legitimate-interest set, which is separate from the consent set.
            return Didomi.getInstance().userStatus.getVendors().getGlobalLegitimateInterest()
                .getEnabled().contains(vendor.id())
        }
        return false
    }

    fun initialize(application: Application, onConsentChanged: (ConsentChangedEvent) -> Unit) {
        try {
            val parameters = DidomiInitializeParameters(
                "YOUR_DIDOMI_API_KEY",
                null,
                null,
                null,
                false,
                null,
                "YOUR_DIDOMI_NOTICE_ID",
            )
            Didomi.getInstance().initialize(application, parameters)

            Didomi.getInstance().onReady {
                // Passes a new event, so callers can read the initial state without a real change.
                onConsentChanged(
                    ConsentChangedEvent()
                )
            }

            Didomi.getInstance().addEventListener(object : EventListener() {
                override fun consentChanged(event: ConsentChangedEvent) {
                    onConsentChanged(event)
                }
            })
        } catch (e: Exception) {
            // Setup errors are logged and not rethrown.
            Log.e("Didomi", "", e)
        }
    }
}
