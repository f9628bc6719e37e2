package app.helpers

import android.content.Context
import android.widget.ImageView
import androidx.core.view.isVisible
import app.content.ArticleManager
import app.resources2.ArticleColorRes
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity

object FavoriteHelper {

    fun bindFavorite(
        context: Context,
        shouldDisplayFavorite: Boolean,
        view: ImageView,
        onFavoriteClick: (ArticleSummaryEntity) -> Unit,
        article: ArticleSummaryEntity,
    ) {
        view.isVisible = shouldDisplayFavorite
        val bookmarked = ArticleManager.getBookmarks().any { it.id == article.id }
        view.setImageDrawable(context.getDrawable(if (bookmarked) ArticleColorRes.bookmarkOn else ArticleColorRes.bookmarkOff))
        view.setOnClickListener {
            onFavoriteClick(article)
            bindFavorite(context, shouldDisplayFavorite, view, onFavoriteClick, article)
        }
    }

    fun setupFavorite(
        context: Context,
        isFavorite: Boolean,
        favoriteImageView: ImageView,
        onToggleFavorite: (ArticleSummaryEntity) -> Unit,
        article: ArticleSummaryEntity,
    ) = bindFavorite(context, isFavorite, favoriteImageView, onToggleFavorite, article)
}
