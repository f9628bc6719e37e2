/*
 * Models a time-boxed loyalty prompt whose state is stored in LoyaltyPrefsStore as Gson JSON,
 * keyed by the label of its type. The companion maps numeric types to labels and reads a saved
 * LoyaltyData back. Each instance holds the event window, a remaining display count and today's
 * active and blocked flags. startNewSession and cancelEvent change those flags and then call
 * saveToPrefs, so every change is written back at once and also recorded in Crashlytics.
 * Subclasses override display to return the text for a zone, or null.
 */
package fr.alrimex.edito.core.loyalty.loyaltyEvents

import android.content.Context
import android.util.Log
import app.resources2.ColorRes
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import prefs.LoyaltyPrefsStore

open class LoyaltyBaseEvent() {

    companion object {
        const val LOYALTY_TYPE_UNDEFINED = 0
        const val LOYALTY_TYPE_BASKET_CANCELED = 1
        const val LOYALTY_TYPE_CHURNER = 2
        const val LOYALTY_TYPE_BILLING_RETRY = 3
        const val LOYALTY_TYPE_RENEWAL_DISABLED = 4

        const val LOYALTY_TYPE_CHURNER_M2 = 21

        /**
         * Any type not matched in the when, such as 5, keeps the UNDEFINED label, so all unknown
         * types share the UNDEFINED prefs key.
         */
        fun getTypeLabel(type: Int): String {
            var result = "LOYALTY_TYPE_UNDEFINED"
            when (type) {
                0 -> result = "LOYALTY_TYPE_UNDEFINED"
                1 -> result = "LOYALTY_TYPE_BASKET_CANCELED"
                2 -> result = "LOYALTY_TYPE_CHURNER"
                3 -> result = "LOYALTY_TYPE_BILLING_RETRY"
                4 -> result = "LOYALTY_TYPE_RENEWAL_DISABLED"
                21 -> result = "LOYALTY_TYPE_CHURNER_M2"
            }
            return result
        }

        const val SESSION_DURATION = 1
        const val SESSION_CAPPING = 2

        /**
         * Returns null when no JSON is stored under the type's label. The Crashlytics key is the
         * current instant, so each load adds a new key instead of overwriting an earlier one.
         */
        fun loadFromPrefs(type: Int): LoyaltyData? {
            val p = LoyaltyPrefsStore.get(getTypeLabel(type))
            Log.v("LOYALTY", ">>>> PREFS LOADED : " + getTypeLabel(type) + " = " + p)
            FirebaseCrashlytics
                .getInstance()
                .setCustomKey(java.time.Instant.now().toString(), "EVENT LOADED - $p")
            return p?.let {
                Gson().fromJson(p, LoyaltyData::class.java)
            }
        }
    }

    open var sessionType = LOYALTY_TYPE_UNDEFINED
    open var eventStartTime = java.time.Instant.now().epochSecond
    open var eventEndTime: Long? = null
    /**
     * Counts down once for each new-day session in startNewSession and is never clamped, so it can
     * go below zero.
     */
    open var remainingNumberOfDisplay = 0
    open var oneSesionADay = false
    open var currentSessionId = 0L
    open var lastDisplaySessionId = 1L
    open var isCurrentSessionActive = true
    open var isBlockedForToday = false
    open var backgroundColor = ColorRes.loyaltyBackground
    open var buttonColor = ColorRes.loyaltyButton
    open var buttonTextColor = ColorRes.loyaltyButtonText
    open var displayZones = listOf<String>("")
    open var titleLayout = ""
    open var textLayout = ""
    open var linkLayout = ""
    open var trackerLoyaltyData: Map<String, Any> = emptyMap()
    open var trackerLoyaltyFunnelData: Map<String, Any> = emptyMap()

    open val type: Int
        get() = sessionType

    open fun display(
        zone: String,
        context: Context,
    ): List<String>? = null

    open fun isEventCanceled(): Boolean {
        return !isCurrentSessionActive
    }

    open fun cancelEvent() {
        isCurrentSessionActive = false
        isBlockedForToday = true
        Log.v("LOYALTY", ">>> SAVE FROM CANCEL" + this.toString())
        saveToPrefs(sessionType)
    }

    /**
     * Requires a non-null end time, so an event whose eventEndTime is null is never active here,
     * even though startNewSession would still run it.
     */
    open fun isSessionActive(): Boolean =
        eventStartTime <= java.time.Instant.now().epochSecond &&
            eventEndTime.let { it != null && it >= java.time.Instant.now().epochSecond }

    /**
     * Zero still counts as remaining. Starting from 2, three new-day sessions leave -1, and only
     * then does this return false.
     */
    open fun remainsCapping() = remainingNumberOfDisplay >= 0

    open fun startNewSession(newDay: Boolean = true) {
        // Every call, same day or new day, stamps the session id with the current epoch second.
        currentSessionId = java.time.Instant.now().epochSecond
        if (newDay) {
            // An event without an end time still counts as running here
            if (eventStartTime <= java.time.Instant.now().epochSecond &&
                eventEndTime.let { it == null || it >= java.time.Instant.now().epochSecond }
            ) {
                isCurrentSessionActive = true
                isBlockedForToday = false
                remainingNumberOfDisplay -= 1
                FirebaseCrashlytics
                    .getInstance()
                    .setCustomKey(
                        java.time.Instant
                            .now()
                            .toString(),
                        "REMAINING CAPPING $remainingNumberOfDisplay",
                    )
            } else {
                // Outside the window the event is blocked for the day, but the display count is
                // left unchanged.
                isCurrentSessionActive = false
                isBlockedForToday = true
            }
        } else {
            // On a same-day restart a blocked event stays blocked, and with oneSesionADay set even
            // an unblocked one becomes blocked; the display count is not touched.
            if (isBlockedForToday) {
                isCurrentSessionActive = false
                isBlockedForToday = true
            } else {
                if (oneSesionADay) {
                    isBlockedForToday = true
                    isCurrentSessionActive = false
                } else {
                    isCurrentSessionActive = true
                    isBlockedForToday = false
                }
            }
        }
        Log.v("LOYALTY", ">>> SAVE FROM START NEW SESSION " + this.toString())
        saveToPrefs(sessionType)
    }

    /**
     * The type argument only chooses the prefs key, while the stored JSON carries sessionType, so
     * callers pass sessionType to keep the two in step. Colours, layouts, trackers, session ids
     * and oneSesionADay are not part of the saved data.
     */
    open fun saveToPrefs(type: Int) {
        val p =
            Gson().toJson(
                LoyaltyData(
                    sessionType,
                    eventStartTime,
                    eventEndTime,
                    remainingNumberOfDisplay,
                    isCurrentSessionActive,
                    isBlockedForToday,
                    displayZones,
                ),
            )
        Log.v("LOYALTY", ">>>> PREFS SAVED : " + getTypeLabel(type) + " = " + p)
        FirebaseCrashlytics
            .getInstance()
            .setCustomKey(
                java.time.Instant
                    .now()
                    .toString(),
                "EVENT SAVED - $p",
            )
        LoyaltyPrefsStore.put(getTypeLabel(type), p)
    }

    open fun deleteFromPrefs(type: Int) {
        // Writes null under the type's label in place of the JSON.
        LoyaltyPrefsStore.put(getTypeLabel(type), null)
    }
}
