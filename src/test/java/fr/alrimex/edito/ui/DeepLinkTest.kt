/*
 * Drives SplashActivity with deep links and push intents under Robolectric and checks which
 * activities it starts, using a local backend whose URL is set once for the class. route runs the
 * looper until the splash finishes or 80 rounds pass, then returns the started intents oldest
 * first. reached turns the last intent into a comparable string, and when it carries a menu item
 * extra it builds MainActivity to read the selected tab. Other tests cover a menu link helper, the
 * deep link tester, the debug info page, web view URL overriding and the loyalty debug screen.
 */
package fr.alrimex.edito.ui

import fr.alrimex.edito.setUpProviders
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import ads.AppNavigator
import ads.openFirstResolvableLink
import androidx.fragment.app.FragmentActivity
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import android.widget.SearchView
import app.loyalty.LoyaltyDebugManager
import fr.alrimex.edito.core.loyalty.loyaltyEvents.LoyaltyBasketCanceledEvent
import fr.alrimex.edito.ui.account.infodebug.LoyaltyDebugActivity
import fr.alrimex.edito.ui.global.WebViewActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.resources2.ViewIds
import fr.alrimex.edito.R
import fr.alrimex.edito.ui.account.infodebug.DeeplinkTesterActivity
import fr.alrimex.edito.ui.account.support.SupportActivity
import backend.BackendServer
import config.ApiConfig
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
import java.time.Duration

/** Deep links and push payloads as the splash screen routes them once the configuration is loaded. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Runs once before any test in the class. The backend is not stopped anywhere in this
            // class.
            System.setProperty(ApiConfig.BASE_URL_PROPERTY, BackendServer().start().baseUrl)
        }
    }

    @Before
    fun setUp() {
        setUpProviders()
    }

    /** Starts the splash with [intent] and returns the intents it started, in order. */
    private fun route(intent: Intent): List<Intent> {
        val app = RuntimeEnvironment.getApplication()
        // setClass pins the component, so any action or data intent is routed through the splash.
        // setup() takes it through create, start and resume.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent.setClass(app, SplashActivity::class.java)).setup().get()
        // Each round advances looper time 250 ms and sleeps 25 ms of real time, about two seconds
        // of real waiting in total. Rounds after the splash has finished do nothing.
        repeat(80) {
            if (!splash.isFinishing) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
                Thread.sleep(25)
            }
        }
        // The shadow hands back the most recent start first.
        return generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed()
    }

    /**
     * Any string is accepted here, including a bare relative path with no scheme.
     */
    private fun open(uri: String) = route(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))

    /** The screen an intent ends on: for a MainActivity tab, the tab its bottom bar shows once started. */
    private fun reached(intent: Intent): String {
        // This takes the simple class name, so a component ending in ".ui.MainActivity" gives
        // "MainActivity".
        val screen = intent.component?.shortClassName?.substringAfterLast('.')
        // A non-tab intent gives the screen and its sorted extras, e.g. "PreferencesActivity
        // PreferencesActivity.EXTRA_NAV_TO_CITIES=true". With no extras the string ends in a
        // trailing space.
        if (!intent.hasExtra("MainActivity.EXTRA_MENU_ITEM_ID")) return "$screen ${intent.extrasText()}"
        // The tab only shows once MainActivity has handled the intent, so it is built and the
        // looper is given eight 250 ms steps.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        repeat(8) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)) }
        return "$screen tab=${main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId}"
    }

    /**
     * Keys are sorted and joined with the default ", " separator, e.g. "blocking=false,
     * showCheckBox=false". A missing bundle gives an empty string.
     */
    private fun Intent.extrasText() = extras?.let { b -> b.keySet().sorted().joinToString { "$it=${b.get(it)}" } }.orEmpty()

    @Test
    fun eachHostEndsOnTheScreenItNames() {
        // The map keeps insertion order, so the assertions run in the order the links are listed.
        val table = linkedMapOf(
            "apprgbedito://moncompte" to "MainActivity tab=${ViewIds.account}",
            "apprgbedito://menu" to "MainActivity tab=${ViewIds.menu}",
            "apprgbedito://home" to "MainActivity tab=${ViewIds.home}",
            "apprgbedito://mesfavoris" to "MainActivity tab=${ViewIds.favorites}",
            "apprgbedito://mesnewsletters" to "LoginDispatcherActivity blocking=false, showCheckBox=false",
            "apprgbedito://mespreferences" to "PreferencesActivity",
            "apprgbedito://mesprefvilles" to "PreferencesActivity PreferencesActivity.EXTRA_NAV_TO_CITIES=true",
            "apprgbedito://mesprefrubriques" to "PreferencesActivity PreferencesActivity.EXTRA_NAV_TO_TOPICS=true",
            "apprgbedito://forcenewsletter?code=NL1" to "LoginDispatcherActivity blocking=false, forceCodeNL=NL1, showCheckBox=false",
            "apprgbedito://notifications" to "NotificationsActivity",
            "apprgbedito://params" to "MainActivity",
            "apprgbedito://reconciliation" to "ReconcilActivity",
            "apprgbedito://contacts" to "SupportActivity",
            "apprgbedito://channel?url=rugby/top-14" to "MainActivity MainActivity.EXTRA_TOPIC_PATH=rugby/top-14",
            "apprgbedito://internalWeb?url=https://www.sportnews.example/page" to
                "WebViewActivity WebviewActivity.EXTRA_CODENL_STRING=null, WebviewActivity.EXTRA_ORIGIN_STRING=null, " +
                "WebviewActivity.EXTRA_TITLE_STRING=, WebviewActivity.EXTRA_URL_STRING=https://www.sportnews.example/page",
            "apprgbedito://login" to "LoginDispatcherActivity blocking=false, showCheckBox=false",
            "apprgbedito://loginemail" to "LoginDispatcherActivity blocking=false, loginEmail=true, showCheckBox=false",
            "apprgbedito://ply/presentations/PRES1?funnel_step=1" to "FentenoActivity FentenoActivity.EXTRA_PRESENTATION_ID=PRES1",
            "rugbyrama://ply/presentations/PRES2" to "FentenoActivity FentenoActivity.EXTRA_PRESENTATION_ID=PRES2",
            "apprgbedito://article?id=1003" to "ArticleActivity ArticleActivity.EXTRA_ARTICLE_FROM_PUSH=false, " +
                "ArticleActivity.EXTRA_ARTICLE_ID=1003, ArticleActivity.EXTRA_ARTICLE_TITLE=null",
            "apprgbedito://article?url=https://www.sportnews.example/xv-de-france-1003.html" to "ArticleActivity " +
                "ArticleActivity.EXTRA_ARTICLE_FROM_PUSH=false, ArticleActivity.EXTRA_ARTICLE_ID=1003, ArticleActivity.EXTRA_ARTICLE_TITLE=null",
            "apprgbedito://town?url=toulouse&insee=31555" to "TopicActivity",
            // An unknown host, or a link that names nothing to open, goes to the ordinary start (onboarding on a first run).
            "apprgbedito://nowhere" to "OnboardingActivity",
            "apprgbedito://article" to "OnboardingActivity",
        )
        // Each link is routed on its own, and only the last intent the splash started is judged.
        val reached = table.keys.associateWith { uri ->
            reached(open(uri).last())
        }
        // Where the table names no extras, only the screen is compared.
        table.forEach { (uri, screen) -> assertEquals(uri, screen, reached[uri]!!.let { if (' ' in screen) it else it.substringBefore(' ') }) }
    }

    @Test
    fun externalAndRelativeLinksOpenTheirPageBesideTheStart() {
        val external = open("apprgbedito://external?url=www.example.org/a")
        assertEquals("https://www.example.org/a", external.first().data.toString())
        assertEquals(fr.alrimex.edito.ui.onboarding.OnboardingActivity::class.java.name, external.last().component?.className)
        // Another site's page asked for in the app's web view opens in the browser instead.
        val foreign = open("apprgbedito://internalWeb?url=https://www.example.org/a")
        assertEquals("https://www.example.org/a", foreign.first().data.toString())
        // No web view screen may have been started for it.
        assertTrue(foreign.none { it.component?.className == WebViewActivity::class.java.name })

        // A bare path is resolved against the site's base, so "/rugby/top-14/page.html" becomes a
        // full https URL handed to the web view in the first started intent.
        val relative = open("/rugby/top-14/page.html")
        assertEquals("https://www.sportnews.example/rugby/top-14/page.html",
            relative.first().getStringExtra("WebviewActivity.EXTRA_URL_STRING"))
    }

    @Test
    fun aMenuLinkToTheSitesResultsOpensThatPageInTheApp() {
        // A plain FragmentActivity is enough as host. The helper returns true when it opened one
        // of the links.
        val menu = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val link = "https://www.newsapp.example/resultats/top-14"
        assertTrue(menu.openFirstResolvableLink(listOf(link)))
        assertEquals(link, shadowOf(menu).nextStartedActivity.getStringExtra("WebviewActivity.EXTRA_URL_STRING"))
    }

    @Test
    fun aPushPayloadOpensItsArticleOverTheHome() {
        // The payload is a nested bundle under one extra key, with the article id inside it.
        val push = Intent().putExtra("batchPushPayload", Bundle().apply { putString("article_id", "1005") })
        val started = route(push)
        // Exactly two starts are expected, in order: the home, then the article marked as coming
        // from a push.
        assertEquals(listOf(MainActivity::class.java.name, fr.alrimex.edito.ui.article.ArticleActivity::class.java.name),
            started.map { it.component?.className })
        assertEquals("1005", started[1].getStringExtra("ArticleActivity.EXTRA_ARTICLE_ID"))
        assertEquals(true, started[1].getBooleanExtra("ArticleActivity.EXTRA_ARTICLE_FROM_PUSH", false))
    }

    @Test
    fun theDeepLinkTesterOpensWhatIsTyped() {
        val tester = Robolectric.buildActivity(DeeplinkTesterActivity::class.java).setup().get()
        // Passing true submits the query, which is what makes the tester start an intent.
        tester.findViewById<SearchView>(R.id.searchBar).setQuery("apprgbedito://contacts", true)

        val typed = shadowOf(tester).nextStartedActivity
        // The typed intent resolves to the splash through the package manager, so the same intent
        // can be fed to route.
        assertEquals(SplashActivity::class.java.name, typed.resolveActivity(tester.packageManager).className)
        assertEquals(SupportActivity::class.java.name, route(typed).last().component?.className)
    }

    @Test
    fun theDebugPageListsTheSessionAndTheStoreState() {
        val screen = Robolectric.buildActivity(DeeplinkTesterActivity::class.java).setup().get()
        AppNavigator.openDebugInfo(screen, null)
        val page = shadowOf(screen).nextStartedActivity.getStringExtra("WebviewActivity.EXTRA_CONTENT_STRING")!!
        // The page text doubles as the assertion message, so a failure prints the whole page.
        assertTrue(page, page.contains(" - userConnected : false") && page.contains("Aucun abonnement fenteno en cours"))
    }

    @Test
    fun aWebPageHandsAppLinksBackToTheApp() {
        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(WebViewActivity::class.java,
            WebViewActivity.createIntent(app, "Page", "https://www.example.org/")).setup().get()
        val webView = page.findViewById<WebView>(R.id.webView)
        // This is the client the activity installed on its web view.
        val client = shadowOf(webView).webViewClient

        // The app's own scheme is handled (true) and starts the matching screen. An ordinary https
        // link returns false and is left to the web view.
        assertTrue(client.shouldOverrideUrlLoading(webView, "apprgbedito://contacts"))
        assertEquals(SupportActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://www.example.org/other"))

        // The CANAL+ login page hands its code back: the user is logged in and told so.
        client.shouldOverrideUrlLoading(webView, "apprgbedito://canalplusconnect?code=token-1")
        // Polls up to 80 rounds, stopping as soon as any dialog exists.
        repeat(80) { if (ShadowDialog.getLatestDialog() == null) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)).also { Thread.sleep(25) } }
        assertEquals("Vous êtes maintenant connecté", ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text.toString())
    }

    @Test
    fun theLoyaltyDebugScreenSwitchesScenarios() {
        val screen = Robolectric.buildActivity(LoyaltyDebugActivity::class.java).setup().get()
        // The first button sets a basket-canceled event as the current one.
        screen.findViewById<View>(R.id.webFirstButton).performClick()
        assertTrue(LoyaltyDebugManager.currentEvent() is LoyaltyBasketCanceledEvent)
        // The third button clears the current event.
        screen.findViewById<View>(R.id.webThirdButton).performClick()
        assertEquals(null, LoyaltyDebugManager.currentEvent())
    }
}
