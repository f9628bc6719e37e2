/*
 * Fills one image card from a related article: title, caption and thumbnail, plus two images that
 * show only for non-free articles. Tapping the title opens the article. The right image becomes a
 * favorite toggle that reports to the adapter's callback.
 */
package app.article

import android.content.Context
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ads.AppNavigator
import ads.loadImage
import app.binding.ImageCardBinding
import app.helpers.FavoriteHelper
import app.helpers.containsInSummaries
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import session.FeatureFlags

class RelatedArticleViewHolder(private val context: Context, private val binding: ImageCardBinding, private val onFavoriteClick: (ArticleEntity.RelatedArticle) -> Unit) : RecyclerView.ViewHolder(binding.root) {

    fun bind(article: ArticleEntity.RelatedArticle){
        binding.titleText.text = article.title
        binding.iconImage.isVisible = !article.isFree
        binding.leftImage.isVisible = !article.isFree
        binding.captionText.text = article.text

        binding.thumbImage.loadImage(article.imageUrl)

        // The listener is replaced on every bind, so a recycled row opens its current article
        // rather than an earlier one.
        binding.titleText.setOnClickListener{
            AppNavigator.openArticle(context, article.id, article.title)
        }

        // The image starts as favorite only if the article is in the summaries and the user is
        // logged in.
        FavoriteHelper.setupFavorite(
            context = context,
            isFavorite = (article.containsInSummaries() && FeatureFlags.isLoggedIn()),
            favoriteImageView = binding.rightImage,
            onToggleFavorite = onFavoriteClick,
            article = article
        )
    }
}
