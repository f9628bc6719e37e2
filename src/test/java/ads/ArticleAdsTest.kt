/*
 * Robolectric tests that open ArticleActivity for article 1001 against a BackendServer. The server
 * is started once for the class, and its base URL is set as the ApiConfig.BASE_URL_PROPERTY system
 * property. The tests check the ad markup and views for a guest and for a logged-in subscriber,
 * and the page views queued by b0_2.d with and without analytics consent. tearDown logs out,
 * clears the consents and resyncs Analytics, so no test inherits another test's user or consent.
 */
package ads

import fr.alrimex.edito.setUpProviders
import analytics.Analytics
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.consent.FeatureKey
import app.resources2.ServiceLocator
import app.resources2.ViewIds
import backend.BackendServer
import com.taboola.android.TBLClassicUnit
import config.ApiConfig
import fr.alrimex.edito.ui.article.ArticleActivity
import io.didomi.sdk.Didomi
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import ol.b0_2
import org.junit.After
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
import session.FeatureFlags

/** The ad slots and the page view of an article, opened from its intent against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ArticleAdsTest {
    companion object {
        private lateinit var backend: BackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = BackendServer().start()
            // The property is set before any test runs, so the app's API requests in this class go
            // to this server.
            System.setProperty(ApiConfig.BASE_URL_PROPERTY, backend.baseUrl)
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    /**
     * Read afresh on each use; the tests add to and clear this collection directly.
     */
    private val consented get() = Didomi.getInstance().userStatus.getVendors().getGlobalConsent().getEnabled()

    @Before
    fun setUp() {
        setUpProviders()
    }

    @After
    fun tearDown() {
        FeatureFlags.setUser(null)
        consented.clear()
        Analytics.syncConsent()
    }

    private fun openArticle(id: String): ArticleActivity {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ArticleActivity::class.java, ArticleActivity.newIntent(app, id, null)).setup().get()
        // Forty rounds of 100 ms looper time and 25 ms sleeps give 4 s simulated and about 1 s
        // real time, so background loads can post their results before the assertions.
        repeat(40) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(25)
        }
        return activity
    }

    private fun ArticleActivity.html(): String {
        val webView = findViewById<ViewGroup>(ViewIds.articleWebViewContainer).findViewById<WebView>(ViewIds.webView)
        return shadowOf(webView).lastLoadDataWithBaseURL.data
    }

    @Test
    fun aGuestOnAFreeArticleGetsItsAdSlotsCollapsedWhenNoAdComes() {
        val article = openArticle("1001")
        // For a guest, the HTML keeps the teadsV5 text. With no ad served, the native ad layout is
        // hidden and the TBLClassicUnit stays empty.
        assertTrue(article.html().contains("teadsV5"))
        assertEquals(View.GONE, article.findViewById<View>(ViewIds.articleAdLayout).visibility)
        val taboola = article.findViewById<ViewGroup>(ViewIds.taboolaLayout)
        val unit = taboola.getChildAt(0) as TBLClassicUnit
        assertEquals(0, unit.childCount)
        assertTrue(DfpAdManager.shouldShowInterstitialNow())
    }

    @Test
    fun aSubscriberSeesNoAdSlot() {
        val done = CompletableFuture<Any?>()
        // The success or error callback completes done. The loop below then idles the main looper
        // up to 1000 times with 10 ms sleeps, about 10 s in all.
        ServiceLocator.userRepository().login("jean.dupont@example.com", "Ovalie2026", {}, { done.complete(it) }, { done.completeExceptionally(it) })
        // The repository calls back on the main thread
        repeat(1000) { if (!done.isDone) shadowOf(android.os.Looper.getMainLooper()).idle().also { Thread.sleep(10) } }
        // A zero timeout fails at once if login never finished, and rethrows any login error.
        done.get(0, TimeUnit.SECONDS)
        assertTrue(FeatureFlags.isSubscribed())

        val article = openArticle("1001")
        assertFalse(article.html().contains("teadsV5"))
        assertEquals(0, article.findViewById<ViewGroup>(ViewIds.articleAdLayout).childCount)
        assertEquals(View.GONE, article.findViewById<View>(ViewIds.taboolaLayout).visibility)
    }

    @Test
    fun aPageViewCarriesTheArticleTrackingDataOnlyWithConsent() {
        val xiti = b0_2.d(RuntimeEnvironment.getApplication())
        // Takes the most recent page.display event in the queue; last throws if none was queued.
        fun lastPageView(): Map<String, Any?> = xiti.queue.last { it.name == "page.display" }.data.orEmpty()

        openArticle("1001")
        assertEquals("1001", lastPageView()["page_chapter3"])
        assertFalse(lastPageView().containsKey("auteur_article"))

        // What the app's consent listener does once the reader accepts the analytics vendor.
        consented.add(FeatureKey.ATINTERNET.id())
        Analytics.syncConsent()
        // The article is reopened so that a new page view is sent under the granted consent.
        openArticle("1001")
        assertEquals("La redaction", lastPageView()["auteur_article"])
    }
}
