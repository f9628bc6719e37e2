package ads

import admodel.AdElement
import android.content.Context
import android.util.Log
import android.widget.Toast
import app.resources2.StringRes
import com.smartadserver.android.library.ui.SASInterstitialManager
import prefs.LoyaltyPrefsStore

/**
 * Gère l'interstitiel Smart Ad Server (Smart).
 */
object DfpAdManager {

    private var appContext: Context? = null
    private var lastInterstitialTimestamp = 0L

    fun initAds(context: Context) {
        appContext = context.applicationContext
    }

    /**
     * A new process starts with no interstitial shown yet.
     */
    fun initTracking(context: Context) {
        lastInterstitialTimestamp = 0L
    }

    /**
     * The context is kept only for the debug toast below.
     */
    private class InterstitialAdListener2(val context: Context) : SASInterstitialManager.InterstitialListener {
        override fun onInterstitialAdVideoEvent(interstitialManager: SASInterstitialManager, videoEvent: Int) {
            Log.i("Sample", "Video event $videoEvent was triggered on Interstitial.")
        }

        override fun onInterstitialAdLoaded(interstitialManager: SASInterstitialManager, adElement: AdElement) {
            interstitialManager.let {
                if (!it.i()) {
                    return@let
                }
                // When this check fails, the loaded interstitial is not displayed. A toast reports
                // it only when the "DEBUG" preference is true, and that preference defaults to
                // false.
                if (isAdViewStateShown()) {
                    // === Affichage de l'interstitiel ===
                    it.p()
                    currentTimestamp()
                } else if (LoyaltyPrefsStore.getBoolean("DEBUG", false)) {
                    val msg = StringRes.interstitialNotShown
                    Toast.makeText(
                        context,
                        msg,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }

        override fun d(interstitialManager: SASInterstitialManager) {
            Log.i("Sample", "Interstitial was clicked.")
        }

        override fun a(interstitialManager: SASInterstitialManager) {
            Log.i("Sample", "Interstitial was dismissed.")
        }

        /**
         * Exceptions passed to this callback and the next one are dropped without any log.
         */
        override fun g(interstitialManager: SASInterstitialManager, e: Exception) {
        }

        override fun f(interstitialManager: SASInterstitialManager, e: Exception) {
        }

        override fun b(interstitialManager: SASInterstitialManager) {
        }
    }
}
