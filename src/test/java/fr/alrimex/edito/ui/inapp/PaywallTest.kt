/*
 * Drives the paywall with Robolectric against a local BackendServer whose base URL goes into a
 * system property once for the class. Most tests reach the paywall as a reader would.
 * subscribeFromArticle opens a premium article and waits for its blocker, then clicks the
 * subscribe card. It builds the started FentenoActivity from the captured intent, lets the test
 * act on it and passes the paywall's result code back to the article. A purchase set through
 * Fenteno.setPurchaseForTests and the subscriber, plan and user flags in FeatureFlags are global,
 * so tearDown resets them after every test.
 */
package fr.alrimex.edito.ui.inapp

import fr.alrimex.edito.setUpProviders
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.resources2.ServiceLocator
import backend.BackendServer
import config.ApiConfig
import fr.alrimex.edito.R
import fr.alrimex.edito.ui.article.ArticleActivity
import io.fenteno.ext.Fenteno
import io.fenteno.models.PLYPlan
import org.junit.After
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
import session.FeatureFlags
import java.time.Duration

/** The paywall as a premium article's subscribe button starts it, on the billing stand-in. */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Set before any activity exists, so the app's clients are built against this server's
            // URL.
            System.setProperty(ApiConfig.BASE_URL_PROPERTY, BackendServer().start().baseUrl)
        }
    }

    @Before
    fun setUp() {
        setUpProviders()
    }

    @After
    fun tearDown() {
        // Undoes the recorded purchase, the subscriber flag, the plan set in
        // reconciliationShowsTheManagerTexts and the login, so no test sees state left by another.
        Fenteno.setPurchaseForTests(null)
        FeatureFlags.setInAppSubscriber(false)
        FeatureFlags.setPlanIdAndBeneficiaries("")
        FeatureFlags.clearUser()
    }

    /**
     * Runs exactly 40 rounds; each round whose check is still false advances the main looper by
     * 250 ms and sleeps 25 ms so background replies can post back. It never fails on its own, so
     * callers assert afterwards. With the default check, always false, it advances 10 s of looper
     * time.
     */
    private fun settle(until: () -> Boolean = { false }) {
        repeat(40) {
            if (!until()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
                Thread.sleep(25)
            }
        }
    }

    /**
     * Opens the paywall from its own intent, without an article behind it.
     */
    private fun openPaywall() = Robolectric.buildActivity(
        FentenoActivity::class.java, FentenoActivity.createIntent(RuntimeEnvironment.getApplication())
    ).setup().get()

    /**
     * Depth-first search for the first Button whose text equals the label exactly; null when none
     * matches, which the tests' !! turn into an immediate failure.
     */
    private fun View.button(label: String): Button? = when {
        this is Button && text == label -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).button(label) }
        else -> null
    }

    /** Opens premium article 1003, taps its subscribe button, answers with [pay] on the paywall and hands the result back. */
    private fun subscribeFromArticle(pay: (FentenoActivity) -> Unit): Pair<ArticleActivity, FentenoActivity> {
        val app = RuntimeEnvironment.getApplication()
        val article = Robolectric.buildActivity(ArticleActivity::class.java, ArticleActivity.newIntent(app, "1003", null)).setup().get()
        val blocker = article.findViewById<View>(R.id.articleBlocker)
        // The blocker shows only once the premium article has loaded; if it never does, the assert
        // below fails after settle's full budget.
        settle { blocker.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, blocker.visibility)

        blocker.findViewById<View>(R.id.buttonCardButton).performClick()
        // Pops the launch the click recorded; the paywall is then built from that same intent, so
        // it gets whatever extras the article put in.
        val started = shadowOf(article).nextStartedActivityForResult
        assertEquals(FentenoActivity::class.java.name, started.intent.component?.className)
        val paywall = Robolectric.buildActivity(FentenoActivity::class.java, started.intent).setup().get()
        pay(paywall)
        // Delivers the paywall's result code to the article with no data intent, as if the paywall
        // had returned; the tests then check how the article reacts.
        shadowOf(article).receiveResult(started.intent, shadowOf(paywall).resultCode, null)
        return article to paywall
    }

    @Test
    fun anUnpaidAttemptEndsCancelledAndTheArticleStaysBlocked() {
        // No purchase is recorded here, so after the subscribe click the test closes the paywall
        // itself with "Fermer".
        val (article, paywall) = subscribeFromArticle {
            it.window.decorView.button("S'abonner")!!.performClick()
            it.window.decorView.button("Fermer")!!.performClick()
        }
        settle()

        assertTrue(paywall.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(paywall).resultCode)
        assertFalse(FeatureFlags.isSubscribed())
        assertEquals(View.VISIBLE, article.findViewById<View>(R.id.articleBlocker).visibility)
    }

    @Test
    fun aRecordedPurchaseEndsOkSendsALoggedOutBuyerToReconciliationAndOpensTheArticle() {
        // Recording a plan before the click makes the subscribe action end in a purchase; the
        // PLYPlan arguments are passed as they stand.
        Fenteno.setPurchaseForTests(PLYPlan("monthly_digital", "Digital", "premium.monthly", "store.premium.monthly"))
        val (article, paywall) = subscribeFromArticle { it.window.decorView.button("S'abonner")!!.performClick() }

        assertEquals(Activity.RESULT_OK, shadowOf(paywall).resultCode)
        assertTrue(FeatureFlags.isSubscribed())
        // No user is logged in at this point, and the paywall's started activities show that it
        // also sent the buyer to ReconcilActivity.
        assertEquals(ReconcilActivity::class.java.name, shadowOf(paywall).nextStartedActivity.component?.className)
        val blocker = article.findViewById<View>(R.id.articleBlocker)
        // The blocker can take several looper rounds to go; the wait stops as soon as it is not
        // VISIBLE, and the assert then requires GONE, not INVISIBLE.
        settle { blocker.visibility != View.VISIBLE }
        assertEquals(View.GONE, blocker.visibility)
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

    @Test
    fun reconciliationShowsTheManagerTexts() {
        // Builds a fresh ReconcilActivity on each call, so the title reflects the FeatureFlags
        // state at that moment.
        fun titleShown() = Robolectric.buildActivity(ReconcilActivity::class.java).setup().get()
            .findViewById<TextView>(R.id.titleText).text.toString()
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.getString(R.string.reconcilTitle), titleShown())

        // The callbacks are empty, so completion is detected through FeatureFlags.isLoggedIn
        // instead.
        ServiceLocator.userRepository().login("jean.dupont@example.com", "Ovalie2026", {}, {}, {})
        settle { FeatureFlags.isLoggedIn() }
        assertEquals(app.getString(R.string.managerTitle), titleShown())

        // Setting a plan on top of the login switches the title to the primary-manager text.
        FeatureFlags.setPlanIdAndBeneficiaries("family_q3")
        assertEquals(app.getString(R.string.primaryManagerTitle), titleShown())
    }
}
