// Stand-in for the Didomi consent SDK (io.didomi.sdk, not served): a plain consent notice and preferences dialog whose choices it keeps (in the app's shared preferences) and hands back, with its events to the listeners.
package io.didomi.sdk

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.HideNoticeEvent
import io.didomi.sdk.events.HidePreferencesEvent
import io.didomi.sdk.models.CurrentUserStatus

class Didomi private constructor() {
    private val readyCallbacks = mutableListOf<() -> Unit>()
    private val listeners = mutableListOf<EventListener>()
    private var store: SharedPreferences? = null
    private var notice: AlertDialog? = null
    var parameters: DidomiInitializeParameters? = null
        private set

    var isReady: Boolean = false
        private set

    val isNoticeVisible: Boolean
        get() = notice?.isShowing == true

    var userStatus = UserStatus()
        private set

    /**
     * The regulation is always gdpr here, unlike Didomi, which picks it from the user's location.
     */
    val currentUserStatus: CurrentUserStatus
        get() = CurrentUserStatus(
            CurrentUserStatus.Regulation("gdpr"),
            userStatus.getVendors().getGlobalConsent().getEnabled().associateWith { CurrentUserStatus.VendorStatus(it, true) }
        )

    /** A start of the app: the choices kept from an earlier run are read back, listeners of an earlier start dropped. */
    fun initialize(application: Application, parameters: DidomiInitializeParameters) {
        this.parameters = parameters
        listeners.clear()
        store = application.getSharedPreferences("didomi", Context.MODE_PRIVATE).also { read(it) }
        // The SDK is ready at once within initialize, unlike Didomi, which becomes ready only
        // after loading its configuration, so onReady callbacks run here before initialize
        // returns.
        isReady = true
        readyCallbacks.toList().forEach { it() }
        readyCallbacks.clear()
    }

    fun onReady(callback: () -> Unit) {
        if (isReady) callback() else readyCallbacks.add(callback)
    }

    fun addEventListener(listener: EventListener) {
        listeners.add(listener)
    }

    fun removeEventListener(listener: EventListener) {
        listeners.remove(listener)
    }

    /** Shows the notice while the user has made no choice yet. */
    fun setupUI(activity: FragmentActivity) {
        if (!isReady || isNoticeVisible || store?.getBoolean(KEY_CHOICE_MADE, false) == true) return
        notice = AlertDialog.Builder(activity)
            .setTitle("Vos choix de confidentialité")
            .setMessage("Nous et nos partenaires utilisons des cookies pour mesurer l'audience et personnaliser les contenus et publicités. Vous pouvez accepter, refuser ou paramétrer vos choix.")
            .setCancelable(false)
            .setPositiveButton("Accepter") { _, _ -> save(PURPOSES.keys, VENDORS.keys); hideNotice() }
            .setNegativeButton("Refuser") { _, _ -> save(emptySet(), emptySet()); hideNotice() }
            .setNeutralButton("Paramétrer") { _, _ -> notice = null; showPreferences(activity) }
            .show()
    }

    /** One check box per purpose and per vendor, checked as chosen. */
    fun showPreferences(context: Context) {
        val ids = PURPOSES.keys.toList() + VENDORS.keys.toList()
        val enabled = userStatus.getPurposes().getGlobal().getEnabled() + userStatus.getVendors().getGlobalConsent().getEnabled()
        val checked = ids.map { it in enabled }.toBooleanArray()
        AlertDialog.Builder(context)
            .setTitle("Paramétrer vos choix")
            .setCancelable(false)
            .setMultiChoiceItems((PURPOSES.values + VENDORS.values).toTypedArray(), checked) { _, which, isChecked -> checked[which] = isChecked }
            .setPositiveButton("Enregistrer") { _, _ ->
                val chosen = ids.filterIndexed { i, _ -> checked[i] }
                save(PURPOSES.keys.filter { it in chosen }, VENDORS.keys.filter { it in chosen })
                listeners.toList().forEach { it.hidePreferences(HidePreferencesEvent()) }
            }
            .show()
    }

    private fun hideNotice() {
        notice = null
        listeners.toList().forEach { it.hideNotice(HideNoticeEvent()) }
    }

    private fun save(purposes: Collection<String>, vendors: Collection<String>) {
        store?.edit()?.putBoolean(KEY_CHOICE_MADE, true)?.putStringSet(KEY_PURPOSES, purposes.toSet())
            ?.putStringSet(KEY_VENDORS, vendors.toSet())?.apply()
        store?.let { read(it) }
        listeners.toList().forEach { it.consentChanged(ConsentChangedEvent()) }
    }

    private fun read(prefs: SharedPreferences) {
        userStatus = UserStatus()
        userStatus.getPurposes().getGlobal().getEnabled().addAll(prefs.getStringSet(KEY_PURPOSES, emptySet())!!)
        val vendors = prefs.getStringSet(KEY_VENDORS, emptySet())!!
        userStatus.getVendors().getGlobalConsent().getEnabled().addAll(vendors)
        // Vendor consent is copied as legitimate interest too, unlike Didomi, which keeps the two
        // apart.
        userStatus.getVendors().getGlobalLegitimateInterest().getEnabled().addAll(vendors)
    }

    companion object {
        private const val KEY_CHOICE_MADE = "choiceMade"
        private const val KEY_PURPOSES = "purposes"
        private const val KEY_VENDORS = "vendors"
        // The purposes and the vendors whose consent the app reads.
        private val PURPOSES = linkedMapOf("cookies" to "Stockage d'informations sur l'appareil", "audience" to "Mesure d'audience", "ads" to "Publicités personnalisées")
        /**
         * These lists are fixed, unlike Didomi, which takes its purposes and vendors from the
         * app's configuration.
         */
        private val VENDORS = linkedMapOf("at-internet" to "AT Internet", "google" to "Google")

        private val instance = Didomi()

        @JvmStatic
        fun getInstance(): Didomi = instance
    }
}
