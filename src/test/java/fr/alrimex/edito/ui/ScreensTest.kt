/*
 * Opens the menu tab, its search, a topic page, the bookmarks tab and the search results adapter
 * under Robolectric. It reads what they show by walking views and by binding RecyclerView rows by
 * hand. A file-level lazy backend starts on first use and sets the base URL property. setUp
 * touches it before setUpProviders, and tearDown clears the global user so a login does not carry
 * into the next test. openDeepLink goes through SplashActivity and then builds whatever activity
 * it started.
 */
package fr.alrimex.edito.ui

import fr.alrimex.edito.setUpProviders
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameButtonBinding
import app.binding.ListScreenBinding
import app.binding.ProfileCardBinding
import app.binding.SearchBinding2
import app.content.ArticleManager
import app.injection.getDi
import app.resources2.ArticleColorRes
import app.resources2.ViewIds
import app.search.results.SearchResultsAdapter
import backend.BackendServer
import config.ApiConfig
import fr.alrimex.edito.data.user.UserDataSource
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.ui.article.ArticleActivity
import fr.alrimex.edito.ui.inapp.FentenoActivity
import fr.alrimex.edito.ui.login.LoginDispatcherActivity
import fr.alrimex.edito.ui.topic.TopicActivity
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.FeatureFlags

/**
 * Started on first access only, then shared by every test in the process. It is not stopped in
 * this file.
 */
private val backend by lazy { BackendServer().start().also { System.setProperty(ApiConfig.BASE_URL_PROPERTY, it.baseUrl) } }

/** The menu tab and its search, a topic page and the bookmarks tab, opened the way the app opens them. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    private val application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Read only for its side effect. The first test to run starts the backend, and later ones
        // reuse it.
        backend
        setUpProviders()
    }

    @After
    fun tearDown() = FeatureFlags.setUser(null)

    /**
     * Each of up to 200 rounds advances looper time 100 ms, checks the condition, then sleeps 25
     * ms of real time. That is about five seconds of real waiting before the test fails.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(25)
        }
        fail("condition not met")
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent) =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** The splash fetches the configuration, then starts what the deep link resolves to. */
    private fun openDeepLink(uri: String): FragmentActivity {
        val splash = start(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClass(application, SplashActivity::class.java))
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so the poll stores it in next the
        // moment one appears.
        waitUntil { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        return start(next!!) as FragmentActivity
    }

    private fun tabView(activity: FragmentActivity): View {
        shadowOf(Looper.getMainLooper()).idle()
        // The visible tab is the nav host's primary navigation fragment. Idling first lets pending
        // fragment transactions finish before it is looked up.
        return activity.supportFragmentManager.findFragmentById(ViewIds.navHostFragment)!!
            .childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    /**
     * This is the root of the layout the activity set as its content.
     */
    private fun rootOf(activity: Activity) = (activity.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)

    /**
     * Collects text depth first. Any TextView subclass, buttons included, contributes its text,
     * and other leaf views add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        is TextView -> listOf(text.toString())
        else -> emptyList()
    }

    private fun RecyclerView.rows() = (0 until adapter!!.itemCount).map { position ->
        @Suppress("UNCHECKED_CAST")
        val adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // A fresh holder is created and bound for each position, so every item can be read
        // regardless of which rows the list has laid out.
        adapter.createViewHolder(this, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
    }

    private fun RecyclerView.texts() = rows().flatMap { it.texts() }

    @Test
    fun menuListsSectionsAndSearchesFromThreeCharacters() {
        val main = openDeepLink("apprgbedito://menu")
        val binding = SearchBinding2.bind(tabView(main))
        // The menu suggestions must contain these three labels among their rows.
        assertTrue(binding.suggestionsList.texts().containsAll(listOf("Compétitions", "Top 14", "Mes favoris")))
        binding.suggestionsList.rows().first { "S'abonner" in it.texts() }.performClick()
        assertEquals(FentenoActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // Two characters are below the search threshold, so the results list stays empty.
        binding.searchInput.setText("ro")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, binding.resultsList.adapter!!.itemCount)

        // A longer query fills the results asynchronously, hence the wait, while the empty-state
        // label stays hidden.
        binding.searchInput.setText("rochelle")
        waitUntil { binding.resultsList.adapter!!.itemCount > 0 }
        assertTrue(binding.resultsList.texts().containsAll(listOf("La Rochelle", "Le Stade Toulousain s'impose face à La Rochelle")))
        assertFalse(binding.labelText.isShown)
        binding.resultsList.rows().first { "La Rochelle" in it.texts() }.performClick()
        assertEquals(TopicActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // A query with no match shows the label, and a matching one brings the results list back.
        binding.searchInput.setText("zzzz")
        waitUntil { binding.labelText.isShown }
        binding.searchInput.setText("pilier")
        waitUntil { binding.resultsList.isShown }
    }

    @Test
    fun topicPageShowsArticlesAndKeepsItsStar() {
        val main = openDeepLink("apprgbedito://menu")
        SearchBinding2.bind(tabView(main)).suggestionsList.rows().first { "Top 14" in it.texts() }.performClick()
        val intent = shadowOf(main).nextStartedActivity
        // The same intent is started twice, so the second instance shows what the first one
        // stored.
        val first = start(intent) as TopicActivity
        val binding = ListScreenBinding.bind(rootOf(first))
        waitUntil { binding.recyclerView.adapter!!.itemCount > 0 }
        assertTrue(binding.recyclerView.texts().contains("Top 14 : le programme de la prochaine journée"))
        // Star icons are compared by the resource id each drawable was created from.
        assertEquals(ArticleColorRes.drawableIdP, shadowOf(binding.imageView.drawable).createdFromResId)

        // Tapping the star switches it to the other drawable and opens a confirmation dialog.
        binding.imageView.performClick()
        assertEquals(ArticleColorRes.drawableIdT, shadowOf(binding.imageView.drawable).createdFromResId)
        val confirmation = org.robolectric.shadows.ShadowAlertDialog.getLatestDialog()
        assertTrue(confirmation.isShowing)
        confirmation.dismiss()
        first.finish()

        val star = ListScreenBinding.bind(rootOf(start(intent))).imageView
        assertEquals(ArticleColorRes.drawableIdT, shadowOf(star.drawable).createdFromResId)
        // Reopening a preferred topic confirms nothing.
        assertFalse(org.robolectric.shadows.ShadowAlertDialog.getLatestDialog().isShowing)
    }

    /**
     * Builds a fixed summary whose title and URL both end with the given id.
     */
    private fun article(id: String) = ArticleSummaryEntity(
        id, true, "Article $id", ArticleEntity.Type.ARTICLE, Instant.parse("2026-12-01T10:00:00Z"), null, null,
        "https://www.sportnews.example/$id", null, 0, 0, null, emptyList(), emptyList(), emptyList()
    )

    @Test
    fun favoritesAskAGuestToLogInThenListBookmarksAndRemoveThem() {
        val guestTab = openDeepLink("apprgbedito://mesfavoris")
        // A guest opening the bookmarks is sent to the login dispatcher, and the tab shows its
        // empty state.
        assertEquals(LoginDispatcherActivity::class.java.name, shadowOf(guestTab).nextStartedActivity.component!!.className)
        assertTrue(ListScreenBinding.bind(tabView(guestTab)).emptyStateView.labelText.isShown)

        // Logs in by calling the data source from the DI container directly, blocking on it, then
        // stores the resulting user as the global user.
        FeatureFlags.setUser(runBlocking {
            getDi().direct.instance<UserDataSource>().logIn("jean.dupont@example.com", "Ovalie2026")
        }.user!!.toEntity())
        ArticleManager.addBookmark(article("1"))
        ArticleManager.addBookmark(article("2"))
        val binding = ListScreenBinding.bind(tabView(openDeepLink("apprgbedito://mesfavoris")))
        // Bookmarks are listed newest first: "1" was added before "2", so "Article 2" comes first.
        assertEquals(listOf("Article 2", "Article 1"), binding.recyclerView.rows().map { ProfileCardBinding.bind(it).summaryText.text.toString() })
        assertFalse(binding.emptyStateView.labelText.isShown)

        binding.recyclerView.rows().first().performClick()
        // Tapping a row opens the article from the activity that hosts the list.
        assertEquals(ArticleActivity::class.java.name, shadowOf(binding.root.context as Activity).nextStartedActivity.component!!.className)
        // The row's right icon removes that bookmark, so re-reading the rows leaves only "Article
        // 1".
        ProfileCardBinding.bind(binding.recyclerView.rows().first()).rightIcon.performClick()
        assertEquals(listOf("Article 1"), binding.recyclerView.rows().map { ProfileCardBinding.bind(it).summaryText.text.toString() })
    }

    @Test
    fun searchResultsShowThreeTopicsBeforeLoadMore() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Both callbacks are no-ops because only item counts and the load-more row are checked.
        val adapter = SearchResultsAdapter(host, {}, {})
        val topics = (1..5).map { fr.alrimex.edito.logic.topic.entity.SearchTopicResultEntity.KeywordEntity("k$it", "Sujet $it", "rugby/t$it") }
        adapter.setSearchResult(search.SearchResultEntity(topics, listOf(article("1")), null))
        // header, three topics, load more, header, one article
        assertEquals(7, adapter.itemCount)
        val list = RecyclerView(host).also { it.layoutManager = LinearLayoutManager(host); it.adapter = adapter }
        // Position 4 is the load-more row. After the click all five topics show and the load-more
        // row goes, so 1 + 5 + 1 + 1 = 8.
        FrameButtonBinding.bind(list.rows()[4]).actionButton.performClick()
        assertEquals(8, adapter.itemCount)
        // An empty result removes the headers as well, leaving no items.
        adapter.setSearchResult(search.SearchResultEntity(emptyList<Any>(), emptyList<Any>(), null))
        assertEquals(0, adapter.itemCount)
    }
}
