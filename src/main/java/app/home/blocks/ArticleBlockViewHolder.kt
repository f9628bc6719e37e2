/*
 * Binds a home-feed block holding a single article into its card views. bind ignores any state
 * that is not a loaded single-article item. It then fills the topic, title, premium marker,
 * headline image, format icon and favorite control from the article, and makes the whole card open
 * that article.
 */
package app.home.blocks

import ads.AppNavigator
import ads.loadImage
import android.content.Context
import blocks.BlockAdapter.BlockState
import blocks.BlockAdapter.BlockViewHolder
import session.FeatureFlags
import app.binding.ArticleBlockBinding
import article2.DrawableLoader
import app.helpers.FavoriteHelper
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.home.entity.BlockItem
import app.resources2.ArticleColorRes

class ArticleBlockViewHolder(
    private val context: Context,
    private val binding: ArticleBlockBinding,
    private val onFavoriteClick: (ArticleSummaryEntity) -> Unit
) : BlockViewHolder(binding.root) {

    override fun bind(state: BlockState) {
        val item = (state as? BlockState.Loaded)?.item as? BlockItem.SingleArticle ?: return
        val article = item.article

        // The first topic is shown; an article with no topics gets an empty topic text.
        binding.topicText.text = article.topics.firstOrNull()?.name?.uppercase().orEmpty()
        binding.titleText.text = article.title
        // A resource id of 0 means no drawable, so free articles show no start icon beside the
        // topic while others get the premium icon.
        binding.topicText.setCompoundDrawablesWithIntrinsicBounds(
            if (article.isFree) 0 else ArticleColorRes.ic_premium,
            0, 0, 0
        )

        val firstPicture = article.pictures.firstOrNull()
        // The last thumbnail URL in the list is used; with no picture or no URLs the image is
        // cleared.
        val thumbUrl = firstPicture?.urls?.lastOrNull()
        if (thumbUrl != null) {
            binding.headlineImage.loadImage(thumbUrl)
        } else {
            binding.headlineImage.setImageDrawable(null)
        }

        val iconDrawable = DrawableLoader.getFormatDrawable(context, article.format)
        // When no format drawable is returned, the icon view is left as it was.
        if (iconDrawable != null) {
            binding.iconImage.setImageDrawable(iconDrawable)
        }

        // The favorite control is enabled only for non-free articles and only while the favorites
        // feature flag is on.
        val favoriteEnabled = !article.isFree && FeatureFlags.isFavoritesEnabled
        FavoriteHelper.bindFavorite(
            context,
            favoriteEnabled,
            binding.headlineFavoriteImage,
            onFavoriteClick,
            item.article
        )

        binding.root.setOnClickListener { view ->
            AppNavigator.openArticle(view.context, item.article)
        }
    }
}
