/*
 * Keeps process-wide interstitial state in a singleton: the application context set by initAds,
 * the time the last interstitial was shown, and the screen name last reported through
 * updateAdViewState. showInterstitial builds a new SAS interstitial manager, attaches a listener
 * and starts a load. When the load completes, the listener shows the ad only if a screen has been
 * reported, then records the time that shouldShowInterstitialNow measures its gap from. Ad
 * eligibility combines the free-content flag with FeatureFlags.
 */
package ads

import admodel.AdElement
import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Toast
import app.resources2.StringRes
import com.smartadserver.android.library.ui.SASInterstitialManager
import fr.alrimex.edito.logic.article.entity.TopicEntity
import prefs.LoyaltyPrefsStore
import session.FeatureFlags

/**
 * Gère l'interstitiel Smart Ad Server (Smart).
 */
object DfpAdManager {

    /**
     * Five minutes in milliseconds: 5 * 60 * 1000 = 300000.
     */
    private const val INTERSTITIAL_INTERVAL_MS = 5 * 60 * 1000L

    private var appContext: Context? = null
    /**
     * Zero means nothing has been shown yet, so the first check passes, because the current time
     * minus 0 is far above 300000.
     */
    private var lastInterstitialTimestamp = 0L
    /**
     * Nothing in this object sets this back to null, so once any screen has been reported,
     * isAdViewStateShown stays true.
     */
    private var resumedScreen: String? = null

    fun initAds(context: Context) {
        // The application context is stored so that this singleton does not hold on to an
        // Activity.
        appContext = context.applicationContext
    }

    /**
     * A new process starts with no interstitial shown yet.
     */
    fun initTracking(context: Context) {
        lastInterstitialTimestamp = 0L
    }

    /** Ads are shown on free content only, and never to a subscriber. */
    fun isAdEnabled(isFree: Boolean): Boolean = isFree && !FeatureFlags.isAdsDisabled()

    fun canShowAd(isFree: Boolean): Boolean = isAdEnabled(isFree)

    /**
     * Interstitials count as enabled only after initAds has run.
     */
    fun isInterstitialEnabled(): Boolean = appContext != null

    /** At most one interstitial every five minutes. */
    fun shouldShowInterstitialNow(): Boolean =
        System.currentTimeMillis() - lastInterstitialTimestamp >= INTERSTITIAL_INTERVAL_MS

    fun updateAdViewState(screenName: String) {
        resumedScreen = screenName
    }

    private fun isAdViewStateShown(): Boolean = resumedScreen != null

    private fun currentTimestamp() {
        lastInterstitialTimestamp = System.currentTimeMillis()
    }

    /** The ad network is not rebuilt: the slot is collapsed until an ad is delivered. */
    fun showBanner(activity: Activity, adLayout: View, dfp: TopicEntity.DfpData, pageUrl: String) {
        adLayout.visibility = View.GONE
    }

    fun showInterstitial(activity: Activity, dfp: TopicEntity.DfpData?, pageUrl: String?) {
        // Each call creates its own manager, and the listener keeps the activity so that it can
        // show the debug toast.
        SASInterstitialManager(activity).apply {
            setInterstitialListener(InterstitialAdListener2(activity))
            loadAd()
        }
    }

    fun showTopicInterstitial(activity: Activity, dfp: TopicEntity.DfpData?, pageUrl: String?) =
        showInterstitial(activity, dfp, pageUrl)

    private class InterstitialAdListener2(val context: Context) : SASInterstitialManager.InterstitialListener {
        override fun onInterstitialAdVideoEvent(interstitialManager: SASInterstitialManager, videoEvent: Int) {
            Log.i("Sample", "Video event $videoEvent was triggered on Interstitial.")
        }

        override fun onInterstitialAdLoaded(interstitialManager: SASInterstitialManager, adElement: AdElement) {
            interstitialManager.let {
                // If it.i() returns false, the let block ends early, so nothing is shown,
                // timestamped or toasted.
                if (!it.i()) {
                    return@let
                }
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

        override fun g(interstitialManager: SASInterstitialManager, e: Exception) {
        }

        override fun f(interstitialManager: SASInterstitialManager, e: Exception) {
        }

        override fun b(interstitialManager: SASInterstitialManager) {
        }
    }
}
