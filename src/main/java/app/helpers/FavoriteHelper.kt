/*
 * Sets up bookmark icons on image views. bindFavorite reads the stored bookmarks itself and
 * redraws the icon after a tap, while setupFavorite shows a state the caller supplies.
 */
package app.helpers

import android.content.Context
import android.widget.ImageView
import androidx.core.view.isVisible
import app.content.ArticleManager
import app.resources2.ArticleColorRes
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity

object FavoriteHelper {

    fun bindFavorite(
        context: Context,
        shouldDisplayFavorite: Boolean,
        view: ImageView,
        onFavoriteClick: (ArticleSummaryEntity) -> Unit,
        article: ArticleSummaryEntity,
    ) {
        // Hiding the view does not skip the rest: the icon and the click listener are still set.
        view.isVisible = shouldDisplayFavorite
        val bookmarked = ArticleManager.getBookmarks().any { it.id == article.id }
        view.setImageDrawable(context.getDrawable(if (bookmarked) ArticleColorRes.bookmarkOn else ArticleColorRes.bookmarkOff))
        view.setOnClickListener {
            onFavoriteClick(article)
            // Rebinding after the callback rereads the bookmarks, so the icon shows whatever state
            // onFavoriteClick left behind.
            bindFavorite(context, shouldDisplayFavorite, view, onFavoriteClick, article)
        }
    }

    /** Shows the given bookmark state; a tap hands the item on. */
    fun <T> setupFavorite(
        context: Context,
        isFavorite: Boolean,
        favoriteImageView: ImageView,
        onToggleFavorite: (T) -> Unit,
        article: T,
    ) {
        // The icon changes only when the caller calls this again with a new isFavorite; a tap
        // alone does not redraw it.
        favoriteImageView.setImageDrawable(context.getDrawable(if (isFavorite) ArticleColorRes.bookmarkOn else ArticleColorRes.bookmarkOff))
        favoriteImageView.setOnClickListener { onToggleFavorite(article) }
    }
}

/** Whether the related article is among the stored bookmarked summaries. */
fun ArticleEntity.RelatedArticle.containsInSummaries(): Boolean = ArticleManager.getBookmarks().any { it.id == id }
