/*
 * Robolectric tests of the rules in DfpAdManager. isAdEnabled follows the content's free flag
 * until the user is an in-app subscriber. An interstitial request that returns no ad leaves
 * shouldShowInterstitialNow true. tearDown resets the subscriber flag.
 */
package ads

import android.app.Activity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import session.FeatureFlags

@RunWith(RobolectricTestRunner::class)
class DfpAdManagerTest {

    @After
    fun tearDown() = FeatureFlags.setInAppSubscriber(false)

    @Test
    fun adsOnFreeContentOnlyAndNeverForASubscriber() {
        // true stands for free content: ads show on it and not on paid content.
        assertTrue(DfpAdManager.isAdEnabled(true))
        assertFalse(DfpAdManager.isAdEnabled(false))

        FeatureFlags.setInAppSubscriber(true)
        assertFalse(DfpAdManager.isAdEnabled(true))
    }

    @Test
    fun anInterstitialThatDeliversNoAdDoesNotStartTheInterval() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        DfpAdManager.initTracking(activity)
        assertTrue(DfpAdManager.shouldShowInterstitialNow())

        DfpAdManager.updateAdViewState("home")
        DfpAdManager.showInterstitial(activity, null, null)

        assertTrue(DfpAdManager.shouldShowInterstitialNow())
    }
}
