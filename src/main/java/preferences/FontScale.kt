package preferences

import prefs.LoyaltyPrefsStore

object FontScale {
    private const val KEY_TEXT_SCALE = "FontScale.KEY_TEXT_SCALE"
    private const val KEY_ZOOM_HINT_SHOWN = "FontScale.KEY_ZOOM_HINT_SHOWN"

    val textScale: Float get() = LoyaltyPrefsStore.getFloat(KEY_TEXT_SCALE) ?: 1f

    val scale: Float get() = textScale

    fun isZoomHintShown(): Boolean = LoyaltyPrefsStore.getBoolean(KEY_ZOOM_HINT_SHOWN, false)

    fun setZoomHintShown() = LoyaltyPrefsStore.putBoolean(KEY_ZOOM_HINT_SHOWN, true)
}
