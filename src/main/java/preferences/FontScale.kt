/*
 * Reads and writes display preferences through LoyaltyPrefsStore, which must be initialised first.
 * Each key falls back to a default when it is absent.
 */
package preferences

import android.content.res.Resources
import prefs.LoyaltyPrefsStore

/**
 * Display settings kept with the other preferences: the article text scale, the first-run
 * onboarding and the zoom hint.
 */
object FontScale {
    private const val SCALE = "FONT_SCALE"
    private const val ONBOARDING_DONE = "ONBOARDING_DONE"
    private const val ZOOM_HINT_SHOWN = "ZOOM_HINT_SHOWN"

    /**
     * Gives 1 when no scale has been stored, since getFloat returns null for a missing key.
     */
    var scale: Float
        get() = LoyaltyPrefsStore.getFloat(SCALE) ?: 1f
        set(value) = LoyaltyPrefsStore.putFloat(SCALE, value)

    val textScale: Float get() = scale

    /**
     * Uses the system resources' smallest width, and 600dp or more counts as a tablet.
     */
    fun isTablet(): Boolean = Resources.getSystem().configuration.smallestScreenWidthDp >= 600

    fun isOnboardingDone(): Boolean = LoyaltyPrefsStore.getBoolean(ONBOARDING_DONE, false)

    fun setOnboardingDone(done: Boolean) = LoyaltyPrefsStore.putBoolean(ONBOARDING_DONE, done)

    fun isZoomHintShown(): Boolean = LoyaltyPrefsStore.getBoolean(ZOOM_HINT_SHOWN, false)

    fun setZoomHintShown() = LoyaltyPrefsStore.putBoolean(ZOOM_HINT_SHOWN, true)
}
