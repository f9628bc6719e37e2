/*
 * Builds the renewal-disabled banner event, either restoring it from a LoyaltyData snapshot or
 * starting a new one with no end time, two displays and oneSesionADay set. It then sets HOME as
 * the only zone, the banner texts and both tracker maps, and passes the state to saveToPrefs.
 * display shows the banner in HOME while the event is active. It then clears the active flag and
 * sets the blocked-for-today flag, so later calls return null.
 */
package fr.alrimex.edito.core.loyalty.loyaltyEvents

import android.util.Log
import java.time.Instant

class LoyaltyRenewalDisabledEvent(data: LoyaltyData? = null) : LoyaltyBaseEvent() {

    init {

        // Only the restored path assigns isBlockedForToday, and only the new path assigns
        // oneSesionADay; each branch leaves the other field at whatever LoyaltyBaseEvent holds.
        if (data != null) {
            sessionType = data.eventType
            eventStartTime = data.eventStartTime
            eventEndTime = data.eventEndTime
            remainingNumberOfDisplay = data.remainingNumberOfDisplay
            isCurrentSessionActive = data.isCurrentSessionActive
            isBlockedForToday = data.isBlockedFroToday
        } else {
            sessionType = 4 // Type Renewal disabled
            eventStartTime = Instant.now().epochSecond
            eventEndTime = null // forever
            remainingNumberOfDisplay = 2
            isCurrentSessionActive = true
            oneSesionADay = true
        }
        // VISUALS
        displayZones = listOf("HOME")
        // The \n inside the string splits the title into two lines.
        titleLayout = "Vous nous quittez déjà ?\n Laissez-nous une nouvelle chance "
        textLayout = "Une offre promo rien que pour vous"

        // TRACKERS
        this.trackerLoyaltyData = mapOf(
            "onsitead_type" to "Self promotion",
            "onsitead_campaign" to "fid_display",
            "onsitead_category" to "fid_reab",
            "onsitead_creation" to "fid_reab",
            "onsitead_format" to "bandeau_annul_renouvellement",
            "onsitead_variant" to "je_mabonne_lien_paywall"
        )
        this.trackerLoyaltyFunnelData = mapOf(
            // referencement
            "src_medium" to "Autopromos",
            "src_campaign" to "Display_App",
            "src_dispositif" to "DISP_bandeau",
            "src_action_date" to "2024-10-01",
            // segmentation / contexte traffic
            "funnel_contexte" to "autopromos",
            "funnel_position" to "Display_App",
            "funnel_point_entree" to "bandeau_annul_renouvellement",
            "funnel_campagne" to "Display_App",
            "funnel_environnement" to "operation_marketing_app",
            "funnel_declencheur" to "campagne_marketing",
            "funnel_source" to "marketing",
            // segmentation / contexte action
            "src_objectif" to "fid_reab",
            "src_operation" to "annul_renouvellement",
            "src_message" to "je_mabonne_lien_paywall"
        )

        saveToPrefs(sessionType)
    }

    override fun display(zone: String, context: android.content.Context): List<String>? {
        Log.v("LOYALTY", "Type = ${this.sessionType}")
        Log.v("LOYALTY", "remainsNumberOfSession = ${this.remainingNumberOfDisplay}")
        Log.v("LOYALTY", "sessionStartTime = ${this.eventStartTime}")
        Log.v("LOYALTY", "sessionEndTime = ${this.eventEndTime}")
        Log.v("LOYALTY", "isCurrentSessionActive = ${this.isCurrentSessionActive}")
        Log.v("LOYALTY", "displayZones = ${this.displayZones}")

        // Example: display("HOME", ctx) on a new event returns the two strings, and a second call
        // returns null because isCurrentSessionActive is now false.
        if (this.displayZones.contains(zone) && this.isCurrentSessionActive) {

            // Stop the display
            this.isBlockedForToday = true
            this.isCurrentSessionActive = false

            // Two entries only, a title and a call to action; unlike the billing-retry event,
            // there is no link entry.
            return listOf(
                "Vos avantages prendront bientôt fin ",
                "> Une offre promo rien que pour vous (renewal disabled)"
            )
        }

        return null
    }
}
