/*
 * Builds the churner banner event in one of three ways: restored from a LoyaltyData snapshot, as a
 * new first-month window, or as a new second-month window that starts thirty days later. Visuals
 * and both tracker maps are set after that choice, and the state is passed to saveToPrefs. Unlike
 * the other events, display does not clear the active flag. It records the current session id in
 * lastDisplaySessionId and calls saveToPrefs again before returning the banner text.
 */
package fr.alrimex.edito.core.loyalty.loyaltyEvents

import android.util.Log
import java.time.Instant
import java.time.temporal.ChronoUnit

class LoyaltyChurnerEvent(secondMonth: Boolean? = null, data: LoyaltyData? = null) : LoyaltyBaseEvent() {

    init {

        Log.v("LOYALTY", "+CHURNER CONSTRUCTOR")

        // The snapshot path ignores secondMonth entirely, so a restored event keeps
        // data.eventType, whether that is 2 or 21.
        if (data != null) {
            Log.v("LOYALTY", "+CHURNER CONSTRUCTOR >>> DATA FROM SHARE PREFS ")
            sessionType = data.eventType
            eventStartTime = data.eventStartTime
            eventEndTime = data.eventEndTime
            remainingNumberOfDisplay = data.remainingNumberOfDisplay
            isCurrentSessionActive = data.isCurrentSessionActive
            isBlockedForToday = data.isBlockedFroToday
        } else {
            // Compared with == true, so a null secondMonth falls through to the first-month
            // branch.
            if (secondMonth == true) {
                Log.v("LOYALTY", "+CHURNER CONSTRUCTOR >>> NEW CHURNER M2 ")
                sessionType = 21
                // Worked example: with now at epoch second T, the M2 window runs from T +
                // 2,592,000 (30 × 86,400) to T + 5,184,000. That is the month right after a fresh
                // churner window, which ends at T + 2,592,000.
                eventStartTime = Instant.now().plus(30, ChronoUnit.DAYS).epochSecond
                eventEndTime = Instant.now().plus(60, ChronoUnit.DAYS).epochSecond
                remainingNumberOfDisplay = 4
                isCurrentSessionActive = true
                isBlockedForToday = false


            } else {
                Log.v("LOYALTY", "+CHURNER CONSTRUCTOR >>> NEW CHURNER ")
                sessionType = 2 // Type Churner
                eventStartTime = Instant.now().epochSecond
                eventEndTime = Instant.now().plus(30, ChronoUnit.DAYS).epochSecond
                remainingNumberOfDisplay = 4
                isCurrentSessionActive = true
                isBlockedForToday = false
            }
        }

        // VISUALS
        titleLayout = "Accédez aux articles en illimité  "
        textLayout = "Je me réabonne"
        displayZones = listOf("ARTICLE", "HOME", "MYCITY", "TOPICS")

        // TRACKERS
        this.trackerLoyaltyData = mapOf(
            "onsitead_type" to "Self promotion",
            "onsitead_campaign" to "display_app",
            "onsitead_category" to "abo_reabo",
            "onsitead_creation" to "abo_reabo",
            "onsitead_format" to "bandeau_churner",
            "onsitead_variant" to "je_me_reabonne"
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
            "funnel_point_entree" to "bandeau_churner",
            "funnel_campagne" to "Display_App",
            "funnel_environnement" to "operation_marketing_app",
            "funnel_declencheur" to "campagne_marketing",
            "funnel_source" to "marketing",
            // segmentation / contexte action
            "src_objectif" to "abo_churner",
            "src_operation" to "churner",
            "src_message" to "je_me_reabonne"
        )

        Log.v("LOYALTY", ">>> SAVE FROM CHRUNER ${this.sessionType}")
        saveToPrefs(type = sessionType)
    }

    override fun display(zone: String, context: android.content.Context): List<String>? {

        Log.v("LOYALTY", "Type = ${this.sessionType}")
        Log.v("LOYALTY", "remainsNumberOfSession = ${this.remainingNumberOfDisplay}")
        Log.v("LOYALTY", "sessionStartTime = ${this.eventStartTime}")
        Log.v("LOYALTY", "sessionEndTime = ${this.eventEndTime}")
        Log.v("LOYALTY", "isCurrentSessionActive = ${this.isCurrentSessionActive}")
        Log.v("LOYALTY", "displayZones = ${this.displayZones}")

        if (this.displayZones.contains(zone) && this.isCurrentSessionActive) {
            // Stop the displays for the current session
            this.lastDisplaySessionId = this.currentSessionId
            Log.v("LOYALTY", ">>> SAVE FROM CHRUNER DISPLAY ${this}")
            // Called after the assignment above, so saveToPrefs sees the updated
            // lastDisplaySessionId.
            this.saveToPrefs(type = sessionType)

            return listOf(
                "Accédez aux articles en illimité",
                "> Je me réabonne (churner) "
            )
        }
        return null
    }
}
