/*
 * Binds an articles-list home block, where the first article fills a large card and the remaining
 * articles go into a horizontal slider. The card shows the first article's title, topic, image,
 * format icon and premium markers, up to three related articles and a favorite toggle. The
 * slider's layout manager, spacing and adapter are attached once in init. bind then resets texts
 * and visibilities from the block each time the holder is reused. Taps go to the caller's
 * callbacks or open the article directly through AppNavigator.
 */
package app.home.blocks

import ads.AppNavigator
import ads.DeviceUtils
import ads.ImageLoader
import ads.safeSublist
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.home.entity.BlockItem
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ArticlesBlockBinding
import app.home.blocks.HomeAdapter.BaseViewHolder
import app.home.blocks.HomeAdapter.HomeItem
import app.resources.DimenIds
import article2.DrawableLoader
import app.decoration.SpacingDecoration
import session.FeatureFlags
import app.helpers.FavoriteHelper

class ArticlesBlockViewHolder(
    private val context: Context,
    private val binding: ArticlesBlockBinding,
    private val onFavoriteClick: (ArticleSummaryEntity) -> Unit,
    private val onSeeMoreTopicClick: (String, String?) -> Unit
) : BaseViewHolder(binding.root) {

    /**
     * Created on first access in bind, and only when the first article has related articles; after
     * that the same adapter is reused on every bind.
     */
    private val toReadAdapter by lazy { createToReadAdapter() }
    private val sliderAdapter by lazy { createSliderAdapter() }

    /**
     * Reading sliderAdapter here creates it, so the slider keeps one adapter for the holder's
     * whole life and bind only swaps its items.
     */
    init {
        binding.largeSliderRecyclerView.layoutManager =
            LinearLayoutManager(binding.largeSliderRecyclerView.context, RecyclerView.HORIZONTAL, false)
        binding.largeSliderRecyclerView.addItemDecoration(SpacingDecoration(DimenIds.sliderSpacing, DimenIds.sliderSpacing))
        binding.largeSliderRecyclerView.adapter = sliderAdapter
    }

    private fun createToReadAdapter(): RelatedArticleAdapter {
        return RelatedArticleAdapter(context)
    }

    private fun createSliderAdapter(): ArticleListAdapter {
        return ArticleListAdapter(context, onFavoriteClick)
    }

    private fun openArticle(article: ArticleSummaryEntity, view: View) {
        AppNavigator.openArticle(view.context, article)
    }

    /**
     * Nothing happens when the block has no slug; the title is passed on even when it is null.
     */
    private fun onSeeMoreClick(block: BlockItem.ArticlesList, view: View) {
        block.meta.slug?.let { path ->
            onSeeMoreTopicClick(path, block.title)
        }
    }

    /**
     * Returns without touching any view unless the item is an ArticlesListItem whose block is an
     * ArticlesList.
     */
    override fun bind(item: HomeItem) {
        val block = (item as? HomeItem.ArticlesListItem)?.blockItem as? BlockItem.ArticlesList ?: return
        binding.content.let { content ->
            block.title?.let {
                content.titleText.apply {
                    visibility = View.VISIBLE
                    text = it
                    // In night mode the dark color wins and the light color is the fallback; with
                    // neither color, the text keeps its current color. Color.parseColor throws
                    // IllegalArgumentException for a string it cannot parse.
                    val isNightMode = DeviceUtils.isNightMode(context.resources)
                    if (isNightMode) {
                        block.titleDarkColor?.let { setTextColor(Color.parseColor(it)) }
                            ?: block.titleColor?.let { setTextColor(Color.parseColor(it)) }
                    } else {
                        block.titleColor?.let { setTextColor(Color.parseColor(it)) }
                    }
                }
            } ?: run {
                // GONE rather than INVISIBLE, so a block without a title takes no header space.
                content.titleText.visibility = View.GONE
            }

            if (block.meta.showNext) {
                content.largeArticleSeeMoreButton.visibility = View.VISIBLE
                content.largeArticleSeeMoreButton.setOnClickListener { onSeeMoreClick(block, it) }
            } else {
                content.largeArticleSeeMoreButton.visibility = View.GONE
            }

            // With no articles, this whole card section is skipped and its views keep whatever an
            // earlier bind set.
            block.articles.firstOrNull()?.let { firstArticle: ArticleSummaryEntity ->
                content.largeArticlePremiumImage.visibility =
                    (if (!firstArticle.isFree) View.VISIBLE else View.GONE)
                // Falls back to an empty string so that a reused holder does not keep an older
                // topic name.
                content.footerText.text = firstArticle.topics.firstOrNull()?.name ?: ""
                content.subtitleText.text = (firstArticle.title)
                // The last URL of the first picture is used. With no picture or URL, the image is
                // cleared.
                firstArticle.pictures.firstOrNull()?.urls?.lastOrNull()?.let { url ->
                    ImageLoader.loadImage(content.largeArticleImage, url)
                } ?: content.largeArticleImage.setImageDrawable(null)
                // Follows the same rule as the premium image above: visible only when the article
                // is not free.
                content.largeArticleImagePremiumIndicator.visibility = (if (!firstArticle.isFree) View.VISIBLE else View.GONE)

                // If no drawable is found for the format, the avatar keeps its previous image.
                DrawableLoader.getFormatDrawable(context, firstArticle.format)
                    ?.let { content.avatarImage.setImageDrawable(it) }

                if (firstArticle.relatedArticles.isNotEmpty()) {
                    content.largeArticleDivider.visibility = View.VISIBLE
                    content.largeArticleToReadHeader.visibility = View.VISIBLE
                    content.largeArticleToReadRecyclerView.visibility = View.VISIBLE
                    content.largeArticleToReadRecyclerView.apply {
                        // The layout manager and adapter are set again on every bind that shows
                        // related articles, not once per holder.
                        layoutManager = LinearLayoutManager(context)
                        adapter = toReadAdapter
                    }
                    // Caps the list at three rows; for example, five related articles show only
                    // the first three.
                    toReadAdapter.setItems(
                        firstArticle.relatedArticles.take(3)
                    )
                } else {
                    content.largeArticleDivider.visibility = View.GONE
                    content.largeArticleToReadHeader.visibility = View.GONE
                    content.largeArticleToReadRecyclerView.visibility = View.GONE
                }
                // A free article never shows the favorite icon; a paid one shows it only for a
                // logged-in session.
                val shouldDisplayFavorite = if (!firstArticle.isFree) FeatureFlags.isLoggedIn() else false
                FavoriteHelper.bindFavorite(
                    context = context,
                    shouldDisplayFavorite = shouldDisplayFavorite,
                    view = content.largeArticleFavoriteImage,
                    onFavoriteClick = onFavoriteClick,
                    article = firstArticle
                )

                // The listener captures the article from this bind, so a reused holder opens its
                // current first article.
                content.innerLayout.setOnClickListener { openArticle(firstArticle, it) }
            }
        }

        // The first article is shown large; the slider gets the remaining ones.
        if (block.articles.isEmpty()) {
            // Clearing keeps old slider items from showing when a reused holder gets an empty
            // block.
            sliderAdapter.clearItems()
            binding.largeSliderRecyclerView.visibility = View.GONE
        } else {
            // Index 0 is left out because it is already on the card. For example, four articles
            // give the range 1 until 4, which is three slider items. With a single article the
            // range is 1 until 1, and the slider is still made visible.
            sliderAdapter.setItems(block.articles.safeSublist(1, block.articles.size))
            binding.largeSliderRecyclerView.visibility = View.VISIBLE
        }
    }
}
