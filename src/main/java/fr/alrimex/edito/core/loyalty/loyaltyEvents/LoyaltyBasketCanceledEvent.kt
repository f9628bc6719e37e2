/*
 * Basket-abandonment loyalty event that either restores its state from a saved LoyaltyData or
 * starts a fresh seven-day window with two displays. It then fills in fixed zones, texts and
 * tracking maps and saves itself. display answers for each zone with two lines of text or null.
 */
package fr.alrimex.edito.core.loyalty.loyaltyEvents

import android.content.Context
import android.util.Log
import java.time.temporal.ChronoUnit

class LoyaltyBasketCanceledEvent(data: LoyaltyData? = null) : LoyaltyBaseEvent() {
    init {
        // Restoring copies only the persisted fields. Everything set after this if/else is rebuilt
        // on each construction.
        if (data != null) {
            sessionType = data.eventType
            eventStartTime = data.eventStartTime
            eventEndTime = data.eventEndTime
            remainingNumberOfDisplay = data.remainingNumberOfDisplay
            isCurrentSessionActive = data.isCurrentSessionActive
            isBlockedForToday = data.isBlockedFroToday
        } else {
            sessionType = LOYALTY_TYPE_BASKET_CANCELED
            eventStartTime = java.time.Instant.now().epochSecond
            // A fresh event runs from now until seven days later; for example, one created at
            // second T ends at T + 604800.
            eventEndTime =
                java.time.Instant
                    .now()
                    .plus(7L, ChronoUnit.DAYS)
                    .epochSecond
            // The first two new-day sessions leave 1 and then 0, so remainsCapping stays true; the
            // third session drives the count to -1.
            remainingNumberOfDisplay = 2
            isCurrentSessionActive = true
            isBlockedForToday = false
        }

        displayZones =
            listOf(
                "ARTICLE",
                "HOME",
                "MYCITY",
                "TOPICS",
            )
        titleLayout = "Accédez aux articles en illimité  "
        textLayout = "Je finalise mon abonnement "
        // Fixed tracking key-value pairs, identical for every instance and never persisted.
        trackerLoyaltyData =
            mapOf(
                Pair("onsitead_type", "Self promotion"),
                Pair("onsitead_campaign", "display_app"),
                Pair("onsitead_category", "abo_lead"),
                Pair("onsitead_creation", "abo_lead"),
                Pair("onsitead_format", "bandeau_abandon_panier"),
                Pair("onsitead_variant", "je_finalise_mon_abo"),
            )
        trackerLoyaltyFunnelData =
            mapOf(
                Pair("src_medium", "Autopromos"),
                Pair("src_campaign", "Display_App"),
                Pair("src_dispositif", "DISP_bandeau"),
                Pair("src_action_date", "2024-10-01"),
                Pair(
                    "funnel_contexte",
                    "autopromos",
                ),
                Pair(
                    "funnel_position",
                    "Display_App",
                ),
                Pair(
                    "funnel_point_entree",
                    "bandeau_abandon_panier",
                ),
                Pair(
                    "funnel_campagne",
                    "Display_App",
                ),
                Pair(
                    "funnel_environnement",
                    "operation_marketing_app",
                ),
                Pair(
                    "funnel_declencheur",
                    "campagne_marketing",
                ),
                Pair(
                    "funnel_source",
                    "marketing",
                ),
                Pair("src_objectif", "abo_lead"),
                Pair(
                    "src_operation",
                    "abandon_panier",
                ),
                Pair(
                    "src_message",
                    "je_finalise_mon_abo",
                ),
            )
        // Saving in the constructor writes under the key for sessionType, so a fresh instance
        // writes over the basket-canceled key.
        this.saveToPrefs(sessionType)
    }

    override fun display(
        zone: String,
        context: Context,
    ): List<String>? {
        Log.v("LOYALTY", "Type = $sessionType")
        Log.v("LOYALTY", "remainsNumberOfDisplay = $remainingNumberOfDisplay")
        Log.v("LOYALTY", "sessionStartTime = $eventStartTime")
        Log.v("LOYALTY", "sessionEndTime = $eventEndTime")
        Log.v("LOYALTY", "isCurrentSessionActive = $isCurrentSessionActive")
        Log.v("LOYALTY", "displayZones = $displayZones")
        // Zones are matched with an exact List.contains, so any zone outside the four listed, or
        // an inactive session, gives null. This call neither reads context nor lowers the display
        // count.
        return if (!displayZones.contains(zone) || !isCurrentSessionActive) {
            null
        } else {
            // Returns its own literal strings rather than titleLayout and textLayout.
            listOf(
                "Accédez aux articles en illimité ",
                "> Je finalise mon abonnement (Basket canceled)",
            )
        }
    }
}
