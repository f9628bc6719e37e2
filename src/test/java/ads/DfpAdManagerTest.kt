package ads

import android.app.Activity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import prefs.LoyaltyPrefsStore
import session.FeatureFlags

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DfpAdManagerTest {

    // The application (not compiling yet in this branch) opens the preference store at start.
    @Before
    fun setUp() = LoyaltyPrefsStore.init(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() = FeatureFlags.setInAppSubscriber(false)

    @Test
    fun adsOnFreeContentOnlyAndNeverForASubscriber() {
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
