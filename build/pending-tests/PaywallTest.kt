package fr.alrimex.edito.ui.inapp

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import io.fenteno.ext.Fenteno
import io.fenteno.models.PLYPlan
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.FeatureFlags

/** The paywall as AppNavigator.openFenteno starts it, on the billing stand-in. */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java)
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider::class.java)
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
    }

    @After
    fun tearDown() {
        Fenteno.setPurchaseForTests(null)
        FeatureFlags.setInAppSubscriber(false)
    }

    private fun openPaywall() = Robolectric.buildActivity(
        FentenoActivity::class.java, FentenoActivity.createIntent(RuntimeEnvironment.getApplication())
    ).setup().get()

    private fun View.button(label: String): Button? = when {
        this is Button && text == label -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).button(label) }
        else -> null
    }

    @Test
    fun anUnpaidAttemptEndsCancelledAndLeavesAccessAsItWas() {
        val paywall = openPaywall()
        paywall.window.decorView.button("S'abonner")!!.performClick()
        paywall.window.decorView.button("Fermer")!!.performClick()

        assertTrue(paywall.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(paywall).resultCode)
        assertFalse(FeatureFlags.isSubscribed())
    }

    @Test
    fun aRecordedPurchaseEndsOkAndSendsALoggedOutBuyerToReconciliation() {
        Fenteno.setPurchaseForTests(PLYPlan("monthly_digital", "Digital", "premium.monthly", "store.premium.monthly"))
        val paywall = openPaywall()
        paywall.window.decorView.button("S'abonner")!!.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(paywall).resultCode)
        assertTrue(FeatureFlags.isSubscribed())
        assertEquals(ReconcilActivity::class.java.name, shadowOf(paywall).nextStartedActivity.component?.className)
    }

    @Test
    fun theLoginActionOpensTheLoginFlow() {
        val paywall = openPaywall()
        paywall.window.decorView.button("Se connecter")!!.performClick()

        assertEquals(
            "fr.alrimex.edito.ui.login.LoginDispatcherActivity",
            shadowOf(paywall).nextStartedActivity.component?.className
        )
    }
}
