package fr.alrimex.edito.ui

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.FooterBinding2
import app.binding.ListScreenBinding
import app.injection.getDi
import org.kodein.di.direct
import org.kodein.di.instance
import app.binding.ProfileCardBinding
import app.binding.SearchBinding2
import app.content.ArticleManager
import app.resources2.ArticleColorRes
import backend.BackendServer
import config.ApiConfig
import fr.alrimex.edito.data.user.UserDataSource
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.ui.favorites.FavoritesFragment
import fr.alrimex.edito.ui.menu.MenuFragment
import fr.alrimex.edito.ui.topic.TopicActivity
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.FeatureFlags

private val backend by lazy { BackendServer().start().also { System.setProperty(ApiConfig.BASE_URL_PROPERTY, it.baseUrl) } }

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    @Before
    fun setUp() {
        backend
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java)
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider::class.java)
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
    }

    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        fail("condition not met")
    }

    private fun show(fragment: Fragment): View {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    private fun RecyclerView.texts() = (0 until adapter!!.itemCount).map { position ->
        val holder = adapter!!.createViewHolder(this, adapter!!.getItemViewType(position))
        @Suppress("UNCHECKED_CAST")
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, position)
        runCatching { ProfileCardBinding.bind(holder.itemView).summaryText.text }
            .getOrElse { FooterBinding2.bind(holder.itemView).labelText.text }.toString()
    }

    @Test
    fun menuListsSectionsAndSearchesFromThreeCharacters() {
        val binding = SearchBinding2.bind(show(MenuFragment()))
        waitUntil { binding.suggestionsList.adapter!!.itemCount > 0 }
        assertTrue(binding.suggestionsList.texts().contains("Compétitions"))

        binding.searchInput.setText("ro")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, binding.resultsList.adapter!!.itemCount)

        binding.searchInput.setText("rochelle")
        waitUntil { binding.resultsList.adapter!!.itemCount > 0 }
        assertTrue(binding.resultsList.texts().containsAll(listOf("La Rochelle", "Le Stade Toulousain s'impose face à La Rochelle")))
        assertFalse(binding.labelText.isShown)

        binding.searchInput.setText("zzzz")
        waitUntil { binding.labelText.visibility == View.VISIBLE }
    }

    @Test
    fun topicPageShowsArticlesAndKeepsItsStar() {
        val intent = TopicActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), "rugby/top-14", "Top 14", null)
        val first = Robolectric.buildActivity(TopicActivity::class.java, intent).setup()
        val binding = ListScreenBinding.bind(first.get().findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })
        waitUntil { binding.recyclerView.adapter!!.itemCount > 0 }
        assertTrue(binding.recyclerView.texts().contains("Top 14 : le programme de la prochaine journée"))

        binding.imageView.performClick()
        assertEquals(ArticleColorRes.drawableIdT, shadowOf(binding.imageView.drawable).createdFromResId)
        first.pause().stop().destroy()

        val again = Robolectric.buildActivity(TopicActivity::class.java, intent).setup().get()
        val star = ListScreenBinding.bind((again.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0)).imageView
        assertEquals(ArticleColorRes.drawableIdT, shadowOf(star.drawable).createdFromResId)
    }

    private fun article(id: String) = ArticleSummaryEntity(
        id, true, "Article $id", ArticleEntity.Type.ARTICLE, Instant.parse("2026-12-01T10:00:00Z"), null, null,
        "https://www.sportnews.example/$id", null, 0, 0, null, emptyList(), emptyList(), emptyList()
    )

    @Test
    fun favoritesShowEmptyStateThenBookmarksAndRemoval() {
        FeatureFlags.setUser(runBlocking {
            getDi().direct.instance<UserDataSource>().logIn("jean.dupont@example.com", "Ovalie2026")
        }.user!!.toEntity())
        val fragment = FavoritesFragment()
        val binding = ListScreenBinding.bind(show(fragment))
        assertTrue(binding.emptyStateView.labelText.isShown)
        assertEquals(0, binding.recyclerView.adapter!!.itemCount)

        ArticleManager.addBookmark(article("1"))
        ArticleManager.addBookmark(article("2"))
        fragment.onResume()
        assertEquals(listOf("Article 2", "Article 1"), binding.recyclerView.texts())
        assertFalse(binding.emptyStateView.labelText.isShown)

        val row = binding.recyclerView.adapter!!.createViewHolder(binding.recyclerView, 0)
        binding.recyclerView.adapter!!.bindViewHolder(row, 0)
        ProfileCardBinding.bind(row.itemView).rightIcon.performClick()
        assertEquals(listOf("Article 1"), binding.recyclerView.texts())
    }

    @Test
    fun searchResultsShowThreeTopicsBeforeLoadMore() {
        val adapter = app.search.results.SearchResultsAdapter(org.robolectric.RuntimeEnvironment.getApplication(), {}, {})
        val topics = (1..5).map { fr.alrimex.edito.logic.topic.entity.SearchTopicResultEntity.KeywordEntity("k$it", "Sujet $it", "rugby/t$it") }
        adapter.setSearchResult(search.SearchResultEntity(topics, listOf(article("1")), null))
        // header, three topics, load more, header, one article
        assertEquals(7, adapter.itemCount)
        adapter.setSearchResult(search.SearchResultEntity(emptyList<Any>(), emptyList<Any>(), null))
        assertEquals(0, adapter.itemCount)
    }
}
