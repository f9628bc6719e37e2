/*
 * Checks, under Robolectric, that favorites toggled through FavoritesViewModel and topics created
 * through Settings persist, since fresh instances created afterwards read them back.
 */
package viewmodel

import app.account.Settings
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stored rules behind the bookmarks tab and the topic page's preferred star. */
@RunWith(RobolectricTestRunner::class)
class FavoritesRulesTest {

    /**
     * Builds a minimal summary that embeds its id in its title and URL, and every article gets the
     * same publication instant, so any expected order cannot come from the date.
     */
    private fun article(id: String) = ArticleSummaryEntity(
        id, true, "Article $id", ArticleEntity.Type.ARTICLE, Instant.parse("2026-12-01T10:00:00Z"), null, null,
        "https://www.sportnews.example/$id", null, 0, 0, null, emptyList(), emptyList(), emptyList()
    )

    @Test
    fun bookmarksAreListedMostRecentFirstAndRemovedOneByOne() {
        val favorites = FavoritesViewModel()
        favorites.toggleFavorite(article("1"))
        favorites.toggleFavorite(article("2"))
        // A new FavoritesViewModel lists 2 before 1, so the order follows the order of the toggles
        // and is read from storage rather than from the instance that wrote it.
        assertEquals(listOf("2", "1"), FavoritesViewModel().loadFavorites().map { it.id })
        // Toggling an article that is already a favorite removes it and leaves the others in
        // place.
        favorites.toggleFavorite(article("2"))
        assertEquals(listOf("1"), favorites.loadFavorites().map { it.id })
        assertFalse(favorites.isFavorite(article("2")))
    }

    @Test
    fun preferredTopicStaysStoredUntilRemoved() {
        Settings().createTopic("Top 14", "rugby/top-14")
        assertTrue(Settings().hasTopic("rugby/top-14"))
        Settings().removeTopicByPath("rugby/top-14")
        assertFalse(Settings().hasTopic("rugby/top-14"))
    }
}
