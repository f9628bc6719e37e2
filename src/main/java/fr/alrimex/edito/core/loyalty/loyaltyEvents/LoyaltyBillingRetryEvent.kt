/*
 * Builds the billing-retry banner event, either restoring its state from a LoyaltyData snapshot or
 * starting a new open-ended one with three displays, then sets fixed visuals and tracker fields
 * and passes the state to saveToPrefs. display then decides per zone whether to show the banner.
 * When it does, it clears the active flag and sets the blocked-for-today flag, so the next call
 * returns null.
 */
package fr.alrimex.edito.core.loyalty.loyaltyEvents

import android.util.Log
import app.resources2.ColorRes
import java.time.Instant

class LoyaltyBillingRetryEvent(data: LoyaltyData? = null) : LoyaltyBaseEvent() {
    init {

        // A non-null snapshot wins: its fields replace the defaults. The visuals and trackers
        // below are applied in both cases, so they never come from the snapshot.
        if (data != null) {
            sessionType = data.eventType
            eventStartTime = data.eventStartTime
            eventEndTime = data.eventEndTime
            remainingNumberOfDisplay = data.remainingNumberOfDisplay
            isCurrentSessionActive = data.isCurrentSessionActive
            isBlockedForToday = data.isBlockedFroToday
        } else {
            sessionType = 3 // Type Billing retry
            eventStartTime = Instant.now().epochSecond
            eventEndTime = null // forever
            remainingNumberOfDisplay = 3
            isCurrentSessionActive = true
            isBlockedForToday = false
        }

        // VISUALS

        displayZones = listOf("HOME", "ACCOUNT")
        backgroundColor = ColorRes.loyaltyBackground
        buttonColor = ColorRes.loyaltyButton
        buttonTextColor = ColorRes.loyaltyButtonText
        titleLayout = "Vos informations de paiement nécessitent une vérification de votre part."
        textLayout = "J'accède à mes paramètres"
        linkLayout = "rugbyrama://ply/update_billing"

        // TRACKERS
        this.trackerLoyaltyData = mapOf(
            "onsitead_type" to "Self promotion",
            "onsitead_campaign" to "fid_display",
            "onsitead_category" to "fid_pay",
            "onsitead_creation" to "ges_ecb",
            "onsitead_format" to "bandeau_billing_retry",
            "onsitead_variant" to "maj_infos_paiement"
        )

        // Called after both branches, so restored events are passed to saveToPrefs as well as new
        // ones, always with their session type.
        saveToPrefs(sessionType)
    }

    override fun display(zone: String, context: android.content.Context): List<String>? {
        Log.v("LOYALTY", "Type = ${this.sessionType}")
        Log.v("LOYALTY", "remainsNumberOfSession = ${this.remainingNumberOfDisplay}")
        Log.v("LOYALTY", "sessionStartTime = ${this.eventStartTime}")
        Log.v("LOYALTY", "sessionEndTime = ${this.eventEndTime}")
        Log.v("LOYALTY", "isCurrentSessionActive = ${this.isCurrentSessionActive}")
        Log.v("LOYALTY", "displayZones = ${this.displayZones}")

        // Shows only in HOME or ACCOUNT and only while active. For example, display("ARTICLE",
        // ctx) returns null without changing any state.
        if (this.displayZones.contains(zone) && this.isCurrentSessionActive) {

            // Stop the display
            this.isCurrentSessionActive = false
            this.isBlockedForToday = true

            // Three entries: a title, a call to action and the same link string stored in
            // linkLayout.
            return listOf(
                "Vos avantages prendront bientôt fin ",
                "> mettez à jour vos informations de paiement pour continuer à bénéficier de vos avantages(billing retry)",
                "rugbyrama://ply/update_billing"
            )
        }

        return null
    }
}
