/*
 * Keeps loyalty events in five nullable in-memory slots, one for each integer code (1, 2, 21, 3,
 * 4), and decides which banner, if any, to show. loadEvents rebuilds every slot from stored prefs,
 * addEvent and the delete methods change single slots, and getCurrentEvent picks one event by a
 * fixed priority. showBanner reads that choice to fill, bind and track a banner view, or to drop
 * exhausted events and hide it. Most actions also log a Crashlytics custom key whose key is the
 * current timestamp.
 */
package app.loyalty

import ads.AppNavigator
import fr.alrimex.edito.core.loyalty.loyaltyEvents.LoyaltyBaseEvent
import fr.alrimex.edito.core.loyalty.loyaltyEvents.LoyaltyBasketCanceledEvent
import fr.alrimex.edito.core.loyalty.loyaltyEvents.LoyaltyBillingRetryEvent
import fr.alrimex.edito.core.loyalty.loyaltyEvents.LoyaltyChurnerEvent
import fr.alrimex.edito.core.loyalty.loyaltyEvents.LoyaltyRenewalDisabledEvent
import app.binding.EmptyStateBinding
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.fenteno.ext.Fenteno
import java.time.Instant
import prefs.LoyaltyPrefsStore
import session.FeatureFlags
import analytics.Analytics

object LoyaltyDebugManager {
    /**
     * Slot for code 1. Each slot is null when no event of its kind is pending.
     */
    private var basketCanceledEvent: LoyaltyBasketCanceledEvent? =
        null
    private var churnerEvent: LoyaltyChurnerEvent? = null
    /**
     * Slot for code 21, built with the true flag. It is separate from churnerEvent, so both can be
     * set at once.
     */
    private var churnerEventM2: LoyaltyChurnerEvent? = null
    private var billingRetryEvent: LoyaltyBillingRetryEvent? = null
    private var renewalDisabledEvent: LoyaltyRenewalDisabledEvent? = null


    /**
     * Acts only on the event getCurrentEvent picks, so with no current event this does nothing.
     */
    fun startNewSession(forceNextSlot: Boolean = false) {
        getCurrentEvent()?.startNewSession(forceNextSlot)
    }

    fun cancelCurrentEvent() {
        getCurrentEvent()?.cancelEvent()
    }

    /**
     * Codes 1, 3 and 4 replace any existing event of their kind. Codes 2 and 21 create one only
     * when the slot is empty, so repeat calls keep the first event. Unrecognized codes do nothing,
     * and code 21 logs no Crashlytics key.
     */
    fun addEvent(pType: Int) {
        Log.v("LOYALTY", ">>> ADD EVENT $pType")
        when (pType) {
            1 -> {
                Log.v("LOYALTY", ">>> + BASKET CANCEL")
                // Because Instant.now() is the key, each call adds a new Crashlytics key instead
                // of overwriting an earlier one.
                FirebaseCrashlytics.getInstance().setCustomKey(
                    Instant.now().toString(),
                    "ADD Event - Panier Abandonné"
                )
                basketCanceledEvent = LoyaltyBasketCanceledEvent()
            }
            2 -> {
                Log.v("LOYALTY", ">>> ? CHURNER ?")
                if (churnerEvent == null) {
                    Log.v("LOYALTY", ">>> ++++ YES")
                    FirebaseCrashlytics.getInstance().setCustomKey(
                        Instant.now().toString(),
                        "ADD Event - Churner"
                    )
                    churnerEvent = LoyaltyChurnerEvent()
                }
            }
            21 -> {
                Log.v("LOYALTY", ">>> ? CHURNER M2 ?")
                if (churnerEventM2 == null) {
                    Log.v("LOYALTY", ">>> ++++ YES")
                    churnerEventM2 = LoyaltyChurnerEvent(true)
                }
            }
            3 -> {
                Log.v("LOYALTY", ">>> + BILLING RETRY")
                FirebaseCrashlytics.getInstance().setCustomKey(
                    Instant.now().toString(),
                    "ADD Event - Billing Retry"
                )
                billingRetryEvent = LoyaltyBillingRetryEvent()
            }
            4 -> {
                Log.v("LOYALTY", ">>> + RENEWAL DISABLED")
                FirebaseCrashlytics.getInstance().setCustomKey(Instant.now().toString(), "ADD Event - Renewal Disabled")
                renewalDisabledEvent = LoyaltyRenewalDisabledEvent()
            }
        }
    }

    /**
     * Clears only the in-memory churner slots for codes 2 and 21. Stored prefs are untouched and
     * other codes are ignored.
     */
    fun removeChurnerEvent(pType: Int) {
        when (pType) {
            2 -> {
                if (churnerEvent != null) churnerEvent = null
            }
            21 -> {
                if (churnerEventM2 != null) churnerEventM2 = null
            }
        }
    }

    /**
     * For codes 1 to 4, deletes the stored prefs and then empties the slot. Code 21 has no case
     * here, so only removeChurnerEvent clears that slot.
     */
    fun deleteEvent(pType: Int) {
        when (pType) {
            1 -> {
                basketCanceledEvent?.deleteFromPrefs(pType)
                basketCanceledEvent = null
            }
            2 -> {
                churnerEvent?.deleteFromPrefs(pType)
                churnerEvent = null
            }
            3 -> {
                billingRetryEvent?.deleteFromPrefs(pType)
                billingRetryEvent = null
            }
            4 -> {
                renewalDisabledEvent?.deleteFromPrefs(pType)
                renewalDisabledEvent = null
            }
        }
    }

    fun enableScenario(pType: Int) = addEvent(pType)

    /**
     * Runs both removals so one call covers every code. For code 2 the second step finds the slot
     * already null, and for code 21 only the second step acts.
     */
    fun disableScenario(pType: Int) {
        deleteEvent(pType)
        removeChurnerEvent(pType)
    }

    /** A null type clears the current event. */
    fun clearEvent(pType: Int?) {
        (pType ?: getCurrentEvent()?.type)?.let { disableScenario(it) }
    }

    fun currentEvent(): LoyaltyBaseEvent? = getCurrentEvent()

    /**
     * Priority is renewal disabled, basket canceled, billing retry, then churner, then churner M2.
     * The two churner slots count only while isSessionActive is true. Example: with
     * billingRetryEvent set and churnerEvent active, billingRetryEvent is returned whatever its
     * own session state.
     */
    fun getCurrentEvent(): LoyaltyBaseEvent? {
        return renewalDisabledEvent ?: basketCanceledEvent ?: billingRetryEvent ?: if (churnerEvent?.isSessionActive() == true) {
            churnerEvent
        } else if (churnerEventM2?.isSessionActive() == true) {
            churnerEventM2
        } else {
            null
        }
    }

    /**
     * Every path ends in one of three outcomes: the banner is hidden, the banner is drawn, or
     * events are deleted and the view is left as it was.
     */
    fun showBanner(context: Context, zone: String, loyaltyBanner: EmptyStateBinding, urlTracking: String? = null) {
        Log.v("LOYALTY", "DISPLAY BANNER")
        FirebaseCrashlytics.getInstance()
            .setCustomKey(Instant.now().toString(), "DISPLAY BANNER")
        getCurrentEvent()?.let { loyaltyEvent ->
            if (FeatureFlags.hasSubscriberAccess()) {
                Log.v("LOYALTY", "STOP USER SUBSCRIBED")
                FirebaseCrashlytics.getInstance().setCustomKey(
                    Instant.now().toString(),
                    ">>> USER IS SUBSCRIBER - DELETE ALL EVENTS"
                )
                basketCanceledEvent?.deleteFromPrefs(1)
                basketCanceledEvent = null
                churnerEvent?.deleteFromPrefs(2)
                churnerEvent = null
                churnerEventM2?.deleteFromPrefs(21)
                churnerEventM2 = null
                return
            }

            // With capping exhausted, codes 1, 3 and 4 are deleted by passing the event's
            // sessionType to deleteFromPrefs. Other types stay in their slots, and the banner's
            // visibility is left as it was.
            if (!loyaltyEvent.remainsCapping()) {
                Log.v("LOYALTY", "-- NO MORE CAPPINGS")
                FirebaseCrashlytics.getInstance().setCustomKey(Instant.now().toString(), ">>> CAPPING < 0")
                when (loyaltyEvent.type) {
                    1 -> {
                        basketCanceledEvent?.deleteFromPrefs(loyaltyEvent.sessionType)
                        basketCanceledEvent = null
                    }
                    3 -> {
                        billingRetryEvent?.deleteFromPrefs(loyaltyEvent.sessionType)
                        billingRetryEvent = null
                    }
                    4 -> {
                        renewalDisabledEvent?.deleteFromPrefs(loyaltyEvent.sessionType)
                        renewalDisabledEvent = null
                    }
                }
            }
            else if (loyaltyEvent.displayZones.contains(zone) && loyaltyEvent.isCurrentSessionActive
            ) {
                Log.v("LOYALTY", ">>> DRAW THE BANNER ")
                FirebaseCrashlytics.getInstance()
                    .setCustomKey(Instant.now().toString(), ">>> AFFICHAGE BANNIERE")
                // The color fields are resource ids, resolved against the given context.
                loyaltyBanner.labelText.text = loyaltyEvent.titleLayout
                loyaltyBanner.actionButton.text = loyaltyEvent.textLayout
                loyaltyBanner.root.visibility = View.VISIBLE
                loyaltyBanner.contentLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        context, loyaltyEvent.backgroundColor
                    )
                )
                loyaltyBanner.actionButton.setTextColor(
                    ContextCompat.getColor(
                        context, loyaltyEvent.buttonTextColor
                    )
                )
                loyaltyBanner.actionButton.setBackgroundColor(
                    ContextCompat.getColor(
                        context, loyaltyEvent.buttonColor
                    )
                )
                // Listeners are set again on each draw, replacing the previous ones.
                // cancelCurrentEvent acts on whatever event is current at click time, which is not
                // necessarily the loyaltyEvent captured here.
                loyaltyBanner.iconImage.setOnClickListener {
                    cancelCurrentEvent()
                    loyaltyBanner.root.visibility = View.GONE
                    Log.v("LOYALTY", ">>> CLICK THE CROSS ")
                    FirebaseCrashlytics.getInstance().setCustomKey(
                        Instant.now().toString(),
                        "CLOSE BANNER"
                    )
                }
                loyaltyBanner.contentLayout.setOnClickListener {
                    // Swallows clicks on the banner body
                }
                loyaltyBanner.actionButton.setOnClickListener {
                    Log.v("LOYALTY", ">>> CLICK THE BUTTON ")
                    FirebaseCrashlytics.getInstance().setCustomKey(
                        Instant.now().toString(),
                        "CLICK BANNER"
                    )
                    // An empty link opens the Fenteno screen. A non-empty link only marks
                    // Fenteno ready when Fenteno recognizes it as a deeplink.
                    if (loyaltyEvent.linkLayout != "") {
                        val link = loyaltyEvent.linkLayout
                        val parsedURL = Uri.parse(link)
                        if (Fenteno.isDeeplinkHandled(parsedURL)) {
                            Fenteno.setReadyToOpenDeeplink(true)
                        }
                    } else {
                        AppNavigator.openFenteno(context)
                    }
                    // The tracked URL is urlTracking when given, otherwise the zone. For example,
                    // urlTracking null and zone "home" sends onsitead_url = "home".
                    val urlOrZone: String = urlTracking ?: run {
                        zone
                    }
                    Analytics.trackLoyaltyClick(
                        loyaltyEvent.trackerLoyaltyData + Pair("onsitead_url", urlOrZone)
                    )
                    // The funnel hit is skipped for types 3 and 0, and every other type sends it.
                    if (loyaltyEvent.type != 3 && loyaltyEvent.type != 0) {
                        Analytics.trackLoyaltyFunnel(loyaltyEvent.trackerLoyaltyFunnelData)
                    }
                    cancelCurrentEvent()
                    loyaltyBanner.root.visibility = View.GONE
                }
                // An impression is tracked every time the banner is drawn, before and independent
                // of any click.
                val urlOrZone: String = urlTracking ?: run {
                    zone
                }
                Analytics.trackLoyaltyImpression(
                    loyaltyEvent.trackerLoyaltyData + Pair("onsitead_url", urlOrZone)
                )
            } else {
                // The key is logged only for an inactive session. A zone missing from displayZones
                // hides the banner without logging.
                if (loyaltyEvent.isCurrentSessionActive == false) FirebaseCrashlytics.getInstance().setCustomKey(
                    Instant.now().toString(),
                    ">>> SESSION NON ACTIVE"
                )
                loyaltyBanner.root.visibility = View.GONE
            }
        } ?: run {
            FirebaseCrashlytics.getInstance().setCustomKey(
                Instant.now().toString(),
                ">>> PAS D'EVENT EN COURS"
            )
            loyaltyBanner.root.visibility = View.GONE
        }
    }

    /**
     * Each code's slot is set from its prefs or set to null, so afterwards a slot exists exactly
     * when its prefs do. Churner slots use the (null, prefs) constructor, and the others take
     * prefs alone.
     */
    fun loadEvents() {
        Log.v("LOYALTY", "INIT LOYALTIES")
        var prefs = LoyaltyBaseEvent.loadFromPrefs(1)
        if (prefs != null) {
            basketCanceledEvent = LoyaltyBasketCanceledEvent(prefs)
        } else {
            basketCanceledEvent = null
        }
        prefs = LoyaltyBaseEvent.loadFromPrefs(2)
        if (prefs != null) {
            Log.v("LOYALTY", "BEFORE C1")
            churnerEvent = LoyaltyChurnerEvent(null, prefs)
        } else {
            churnerEvent = null
        }
        prefs = LoyaltyBaseEvent.loadFromPrefs(21)
        if (prefs != null) {
            Log.v("LOYALTY", "BEFORE C2")
            churnerEventM2 = LoyaltyChurnerEvent(null, prefs)
        } else {
            churnerEventM2 = null
        }
        prefs = LoyaltyBaseEvent.loadFromPrefs(3)
        if (prefs != null) {
            billingRetryEvent = LoyaltyBillingRetryEvent(prefs)
        } else {
            billingRetryEvent = null
        }
        prefs = LoyaltyBaseEvent.loadFromPrefs(4)
        if (prefs != null) {
            renewalDisabledEvent = LoyaltyRenewalDisabledEvent(prefs)
        } else {
            renewalDisabledEvent = null
        }
        Log.v("LOYALTY", "FIN INIT LOYALTIES")
    }

    /**
     * Stored as a Double under LASTSESSIONDAY. Reading truncates it to a Long, so 19500.0 becomes
     * 19500, and an absent value reads as null.
     */
    var lastSessionDay: Long?
        get() {
            var nbDays = LoyaltyPrefsStore.getDouble("LASTSESSIONDAY")
            return if (nbDays != null) {
                nbDays.toLong()
            } else null
        }
        set(day) {
            val nbDays = day?.toDouble()
            LoyaltyPrefsStore.putDouble("LASTSESSIONDAY", nbDays)
        }
}
