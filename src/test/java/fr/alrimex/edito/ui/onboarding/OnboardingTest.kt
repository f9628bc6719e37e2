/*
 * Walks the first launch from the launcher intent through SplashActivity and OnboardingActivity,
 * then launches again, against one BackendServer for the class. Each step builds on the last. The
 * splash's started intent builds onboarding, and the card's button shows the consent notice.
 * Accepting it records consent in ConsentRepository. Each permission request is then answered by
 * passing a denial back as an activity result. After the last answer FontScale.isOnboardingDone is
 * true, and the second launch goes to MainActivity.
 */
package fr.alrimex.edito.ui.onboarding

import fr.alrimex.edito.setUpProviders
import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.binding.NestedCardBinding
import app.consent.ConsentRepository
import app.consent.FeatureKey
import backend.BackendServer
import config.ApiConfig
import fr.alrimex.edito.R
import fr.alrimex.edito.ui.MainActivity
import fr.alrimex.edito.ui.SplashActivity
import fr.alrimex.edito.ui.login.LoginDispatcherActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import preferences.FontScale
import java.time.Duration

/** The first run from the launcher: onboarding, the consent notice, both permissions, then home and the login dispatcher; the next run goes home. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val app get() = RuntimeEnvironment.getApplication()

    companion object {
        private lateinit var backend: BackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = BackendServer().start()
            System.setProperty(ApiConfig.BASE_URL_PROPERTY, backend.baseUrl)
        }

        @AfterClass @JvmStatic
        fun stopBackend() {
            backend.stop()
            System.clearProperty(ApiConfig.BASE_URL_PROPERTY)
        }
    }

    @Before
    fun setUp() {
        setUpProviders()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts the app as the launcher does and returns the screen the splash opens. */
    private fun launch(): Intent {
        // The launcher intent comes from the package manager, as a home screen would start the
        // app.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // Up to 200 rounds of 100 ms looper time plus a 20 ms sleep; as soon as the splash
        // finishes, the most recent activity it started is returned.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (splash.isFinishing) return shadowOf(splash).nextStartedActivity
            Thread.sleep(20)
        }
        throw AssertionError("the splash did not move on")
    }

    /** Answers the system's permission screen as a user who refuses. */
    private fun OnboardingActivity.denyRequestedPermission(permission: String) {
        // Pops the pending request and checks that exactly this one permission is asked for, so
        // each permission comes in its own request.
        val request = shadowOf(this).nextStartedActivityForResult.intent
        assertEquals(listOf(permission), request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!.toList())
        // Robolectric records a permission request as a start-for-result, so the answer is that
        // request's result, listing the permission as denied. Idling lets the activity move to its
        // next step.
        shadowOf(this).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, arrayOf(permission))
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(PackageManager.PERMISSION_DENIED)))
        idle()
    }

    @Test
    fun firstRunAsksConsentAndPermissionsThenOpensHomeAndLoginSecondRunGoesHome() {
        val first = launch()
        assertEquals(OnboardingActivity::class.java.name, first.component?.className)
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, first).setup().get()
        val card = NestedCardBinding.bind(onboarding.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.requireView())
        // The card's button on the fragment in fragmentContainer opens the consent notice.
        card.actionButton.performClick()
        idle()

        val notice = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(notice.isShowing)
        // Consent is not recorded before the notice is accepted.
        assertFalse(ConsentRepository.isVendorConsented(FeatureKey.ATINTERNET))
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(ConsentRepository.isVendorConsented(FeatureKey.ATINTERNET))
        assertTrue(ConsentRepository.hasAnyPurposeConsent())

        // A denial moves on as a grant does.
        onboarding.denyRequestedPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
        // After the first denial onboarding is not done, since the notification request is still
        // to come.
        assertFalse(FontScale.isOnboardingDone())
        onboarding.denyRequestedPermission(Manifest.permission.POST_NOTIFICATIONS)

        assertTrue(FontScale.isOnboardingDone())
        assertTrue(onboarding.isFinishing)
        val started = shadowOf(onboarding)
        // Most recent first: the login dispatcher opens over home.
        val login = started.nextStartedActivity
        assertEquals(LoginDispatcherActivity::class.java.name, login.component?.className)
        // Each default is the opposite of the expected value, so the checks pass only if the extra
        // was put in: blocking false, showCheckBox true.
        assertFalse(login.getBooleanExtra("blocking", true))
        assertTrue(login.getBooleanExtra("showCheckBox", false))
        // The second pop returns the earlier start, home.
        assertEquals(MainActivity::class.java.name, started.nextStartedActivity.component?.className)

        assertEquals(MainActivity::class.java.name, launch().component?.className)
    }
}
