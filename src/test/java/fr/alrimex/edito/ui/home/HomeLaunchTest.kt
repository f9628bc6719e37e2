/*
 * Drives the app's launch under Robolectric against a BackendServer that is started once for the
 * whole class and whose base URL reaches the app through a system property. Each test starts
 * SplashActivity, lets settle pump the main looper while the server answers on other threads, and
 * then follows the intent the splash started into MainActivity. From there it checks the home
 * feed, the bottom and topic tabs, paging, refresh and error handling. The entries in
 * backend.failing name the requests the server should fail, and setUp empties that set before
 * every test. Helpers read the screen by walking the shown TextViews, or read HomeViewModel's
 * flows directly.
 */
package fr.alrimex.edito.ui.home

import fr.alrimex.edito.setUpProviders
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resources2.StringRes
import app.resources2.ViewIds
import backend.BackendServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import config.ApiConfig
import fr.alrimex.edito.logic.home.entity.BlockItem
import fr.alrimex.edito.ui.MainActivity
import fr.alrimex.edito.ui.SplashActivity
import fr.alrimex.edito.ui.inapp.FentenoActivity
import fr.alrimex.edito.ui.account.AccountFragment
import fr.alrimex.edito.ui.account.preferences.PreferencesActivity
import fr.alrimex.edito.ui.home.state.HomeNavState
import fr.alrimex.edito.ui.favorites.FavoritesFragment
import fr.alrimex.edito.ui.menu.MenuFragment
import fr.alrimex.edito.ui.onboarding.OnboardingActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import outcome.UiState
import preferences.FontScale
import java.time.Duration

/** The launch from the splash and the home feed, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeLaunchTest {

    companion object {
        private val backend = BackendServer()

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend.start()
            // Set after start so that baseUrl is known, and before any activity is built so that
            // the app's API config can read it.
            System.setProperty(ApiConfig.BASE_URL_PROPERTY, backend.baseUrl)
        }

        @AfterClass @JvmStatic
        fun stopBackend() {
            backend.stop()
            // Cleared so that later test classes in the same JVM do not point at a stopped server.
            System.clearProperty(ApiConfig.BASE_URL_PROPERTY)
        }
    }

    @Before
    fun setUp() {
        setUpProviders()
        // Tests add "configuration" or "topic" here to make those requests fail, so clearing the
        // set gives each test a working server.
        backend.failing.clear()
    }

    /** Runs the main looper, with the stand-in answering on other threads, until [done] or 20 s. */
    private fun settle(done: () -> Boolean) {
        // The deadline is measured in wall-clock time, not looper time, because the server answers
        // on real threads.
        val end = System.currentTimeMillis() + 20_000
        do {
            // idleFor advances the paused looper's clock by 250 ms and runs the tasks due by then.
            // The sleep gives the server's threads real time to post their results back. The body
            // runs at least once, even if done() is already true.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(50)
        } while (!done() && System.currentTimeMillis() < end)
    }

    /**
     * Counts the adapter's items rather than the visible rows. The !! throws if the list has no
     * adapter yet.
     */
    private fun feedSize(main: MainActivity) = main.findViewById<RecyclerView>(ViewIds.webRecyclerView).adapter!!.itemCount

    /** Starts the splash (the second run unless [onboardingDone] is false) and returns it once it has routed. */
    private fun splash(onboardingDone: Boolean = true, data: Uri? = null): Activity {
        // Stored before the activity is built because the splash reads this flag when it routes.
        // The default of true makes the splash behave like a later launch.
        FontScale.setOnboardingDone(onboardingDone)
        val intent = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java).setData(data)
        val activity = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // isFinishing turns true once the splash has either routed somewhere or closed itself on
        // an error.
        settle { activity.isFinishing }
        return activity
    }

    private fun home(): MainActivity {
        // Uses the intent the splash actually started, so MainActivity gets the same extras a real
        // launch would give it.
        val next = shadowOf(splash()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Returns only once the feed holds at least one item, so every test that calls home()
        // starts from a loaded feed.
        settle { feedSize(main) > 0 }
        return main
    }

    /**
     * Collects text depth-first. A parent that is not shown prunes its whole subtree, so text
     * inside hidden views never counts.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        // Buttons are TextViews too, so their labels land in the list, which is how the tab titles
        // can be found.
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    @Test
    fun laterLaunchEndsOnTheHomeTabWithTheFeedsTitles() {
        val main = home()
        val shown = texts(main.window.decorView)
        // Passing shown.toString() as the message prints every collected text when the assertion
        // fails.
        assertTrue(shown.toString(), "Le Stade Toulousain s'impose face à La Rochelle" in shown)
        // The navbar's topics are the home's tabs.
        assertTrue(shown.toString(), shown.containsAll(listOf("Une", "Top 14", "Pro D2", "XV de France")))
        // The feed's metadata, sent just before its blocks, reached the fragment too.
        val host = main.supportFragmentManager.findFragmentById(ViewIds.navHostFragment) as NavHostFragment
        assertTrue((host.childFragmentManager.primaryNavigationFragment as HomeFragment).topicTracked)
    }

    @Test
    fun eachBottomTabOpensItsFragment() {
        val main = home()
        val nav = main.findViewById<BottomNavigationView>(ViewIds.bottomNavigation)
        val host = main.supportFragmentManager.findFragmentById(ViewIds.navHostFragment) as NavHostFragment
        // Checks both the order and the titles of the four bottom items.
        assertEquals(listOf("Une", "Menu", "Favoris", "Compte"), (0 until nav.menu.size()).map { nav.menu.getItem(it).title.toString() })
        // mapOf keeps insertion order, so the home tab comes last and the test ends back on home.
        // Each selection waits until the nav host's primary fragment changes to the expected
        // class.
        mapOf(
            ViewIds.tabMenu to MenuFragment::class.java,
            ViewIds.tabBookmarked to FavoritesFragment::class.java,
            ViewIds.tabAccount to AccountFragment::class.java,
            ViewIds.tabHome to HomeFragment::class.java,
        ).forEach { (tab, fragment) ->
            nav.selectedItemId = tab
            settle { host.childFragmentManager.primaryNavigationFragment?.javaClass == fragment }
            // settle gives up silently after 20 s, so the assert repeats the check to make a
            // timeout fail the test.
            assertEquals(fragment, host.childFragmentManager.primaryNavigationFragment?.javaClass)
        }
    }

    @Test
    fun firstLaunchOpensTheOnboarding() {
        val next = shadowOf(splash(onboardingDone = false)).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, next.component?.className)
    }

    @Test
    fun aDeepLinkComesBeforeTheOnboarding() {
        // The onboarding is not done here, yet the deep link still routes straight to MainActivity
        // with the menu tab passed as an extra.
        val next = shadowOf(splash(onboardingDone = false, data = Uri.parse("apprgbedito://menu"))).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals(ViewIds.tabMenu, next.getIntExtra("MainActivity.EXTRA_MENU_ITEM_ID", -1))
    }

    @Test
    fun aConfigurationErrorToastsAndCloses() {
        // Only the configuration request fails. The splash must then show the error toast, finish,
        // and start nothing.
        backend.failing += "configuration"
        val splash = splash()
        assertEquals(splash.getString(StringRes.config_error_message), ShadowToast.getTextOfLatestToast())
        assertTrue(splash.isFinishing)
        assertEquals(null, shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun nextPageAppendsAndPullToRefreshReplaces() {
        val main = home()
        val viewModel = ViewModelProvider(main)[HomeViewModel::class.java]
        val firstPage = feedSize(main)

        // Passing true asks for the next page, which appends to the list. For example, a first
        // page of N items grows past N.
        viewModel.loadTopics(true)
        settle { feedSize(main) > firstPage }
        assertTrue(feedSize(main) > firstPage)

        // Without the argument the first page is reloaded and replaces the list, so the count
        // falls back to exactly N.
        viewModel.loadTopics()
        settle { feedSize(main) == firstPage }
        assertEquals(firstPage, feedSize(main))
    }

    @Test
    fun theHeaderButtonsOpenTheSubscriptionAndTheTopicsPicker() {
        val main = home()
        main.findViewById<View>(ViewIds.headerAction).performClick()
        assertEquals(FentenoActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        main.findViewById<View>(ViewIds.webShareButton).performClick()
        val picker = shadowOf(main).nextStartedActivity
        assertEquals(PreferencesActivity::class.java.name, picker.component?.className)
        // Checks only that at least one boolean extra is true; which key it is does not matter
        // here.
        assertTrue(picker.extras!!.keySet().any { picker.getBooleanExtra(it, false) })
    }

    @Test
    fun aWebTopicShowsInTheWebViewInsteadOfTheFeed() {
        val main = home()
        val url = "https://www.sportnews.example/resultats/top-14"
        // selectTopic returns true for this URL. The page then shows in the WebView while the
        // swipe-refresh list is hidden.
        assertTrue(ViewModelProvider(main)[HomeViewModel::class.java].selectTopic(url, true))
        settle { main.findViewById<View>(ViewIds.webView).visibility == View.VISIBLE }
        assertEquals(View.GONE, main.findViewById<View>(ViewIds.webSwipeRefresh).visibility)
        assertEquals(url, shadowOf(main.findViewById<WebView>(ViewIds.webView)).lastLoadedUrl)
    }

    /** The titles of the articles in the blocks the view model last handed to the list. */
    private fun feedTitles(viewModel: HomeViewModel) =
        (((viewModel.topicsFlow.replayCache.lastOrNull() as? UiState.Success<*>)?.data as? Pair<*, *>)?.second as? List<*>).orEmpty().flatMap {
            // Reads the latest replayed emission. A state that is not a Success holding a Pair
            // with a list gives no titles instead of throwing, so callers can keep polling through
            // settle.
            when (it) {
                is BlockItem.SingleArticle -> listOf(it.article.title)
                is BlockItem.ArticlesList -> it.articles.map { a -> a.title }
                else -> emptyList()
            }
        }

    @Test
    fun aNavbarTabLoadsItsTopicsFeed() {
        val main = home()
        val tabs = main.findViewById<TabLayout>(ViewIds.webTabLayout)
        val viewModel = ViewModelProvider(main)[HomeViewModel::class.java]
        // The first tab's feed mixes topics and includes Pro D2 titles, which sets the baseline
        // for the check after switching tabs.
        settle { tabs.selectedTabPosition == 0 }
        assertTrue(feedTitles(viewModel).any { it.startsWith("Pro D2") })

        tabs.getTabAt(1)!!.select()
        // Waits for both the new topic path and a non-empty feed without Pro D2 titles, so an old
        // first-tab page cannot pass the check.
        settle { viewModel.getUiStateFlow().value.topic?.path == "rugby/top-14" && feedTitles(viewModel).let { it.isNotEmpty() && it.none { t -> t.startsWith("Pro D2") } } }
        assertEquals("rugby/top-14", viewModel.getUiStateFlow().value.topic?.path)
        val titles = feedTitles(viewModel)
        assertTrue(titles.toString(), titles.isNotEmpty() && titles.none { it.startsWith("Pro D2") })
    }

    /** Pull to refresh as its listener does it; true once the spinner has stopped. */
    private fun refresh(main: MainActivity): Boolean {
        val swipe = main.findViewById<SwipeRefreshLayout>(ViewIds.webSwipeRefresh)
        // Setting isRefreshing in code does not fire the refresh listener, so the test sets the
        // spinner itself and then calls loadTopics as the listener would.
        swipe.isRefreshing = true
        ViewModelProvider(main)[HomeViewModel::class.java].loadTopics()
        settle { !swipe.isRefreshing }
        // Returns false if the spinner is still turning when settle's 20 s run out.
        return !swipe.isRefreshing
    }

    @Test
    fun aServerErrorOnRefreshStopsTheSpinnerAndSaysSo() {
        val main = home()
        // Added after home() has loaded, so only the refresh's topic request fails.
        backend.failing += "topic"
        assertTrue(refresh(main))
        // The cached page may stop the spinner first; the server's error follows it.
        fun message() = main.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text
        settle { !message().isNullOrBlank() }
        assertTrue(!message().isNullOrBlank())
    }

    @Test
    fun backFromAnotherBottomTabTheTopicTabsAndTheRefreshStillWork() {
        val main = home()
        val nav = main.findViewById<BottomNavigationView>(ViewIds.bottomNavigation)
        val viewModel = ViewModelProvider(main)[HomeViewModel::class.java]
        nav.selectedItemId = ViewIds.tabMenu
        // The view model's tab type confirms that the menu tab has really taken over before the
        // test switches back.
        settle { viewModel.getUiStateFlow().value.tab?.type == "#MENU" }
        nav.selectedItemId = ViewIds.tabHome
        settle { (main.findViewById<TabLayout>(ViewIds.webTabLayout)?.tabCount ?: 0) > 0 }
        // After returning, the state must not be Cleared, the topic tabs must be rebuilt, and
        // refresh must still stop its spinner.
        assertTrue(viewModel.getUiStateFlow().value !is HomeNavState.Cleared)
        assertTrue(main.findViewById<TabLayout>(ViewIds.webTabLayout).tabCount > 0)
        assertTrue(refresh(main))
    }
}
