/*
 * Binds an articles-list block of the home feed: a header whose title, color and optional "see
 * more" button come from the block, a large card for the first article, and a vertical list
 * holding every later article. bind checks that the home item wraps a BlockItem.ArticlesList,
 * fills the header, hands the first article to bindLargeArticle and passes the rest to
 * ArticleListAdapter. The large card shows its related reads through RelatedArticleAdapter, one
 * instance kept across binds of this holder. Favorite taps from the card and from the list go to
 * the same onFavoriteClick callback.
 */
package app.home.blocks

import app.home.blocks.HomeAdapter.BaseViewHolder
import app.home.blocks.HomeAdapter.HomeItem
import ads.AppNavigator
import ads.isNightMode
import ads.loadImage
import ads.safeSublist
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.home.entity.BlockItem
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DetailContentBinding
import app.binding.HeaderListBinding
import article2.DrawableLoader
import app.helpers.FavoriteHelper
import session.FeatureFlags

/**
 * ViewHolder for an articles list block: a large first article followed by the rest of the list.
 */
class ArticlesListViewHolder2(
    private val context: Context,
    private val binding: HeaderListBinding,
    private val onFavoriteClick: (ArticleSummaryEntity) -> Unit,
    private val onSeeMoreTopicClick: (String, String?) -> Unit,
) : BaseViewHolder(binding.root) {

    /**
     * Created on first use, which is the first bind whose large article has related articles; that
     * same instance is reused for every later bind.
     */
    private val toReadAdapter by lazy { RelatedArticleAdapter(context) }
    private val articleListAdapter by lazy { ArticleListAdapter(context, onFavoriteClick) }

    /**
     * Reading articleListAdapter here forces its lazy creation at construction, so the list
     * adapter exists before any bind.
     */
    init {
        binding.list.adapter = articleListAdapter
        binding.list.layoutManager = LinearLayoutManager(binding.list.context)
    }

    override fun bind(homeItem: HomeItem) {
        // Any other item type returns without touching the views, so they keep what an earlier
        // bind set.
        val item = (homeItem as? HomeItem.ArticlesListItem)?.item as? BlockItem.ArticlesList ?: return
        Log.v("LOG-LOG", "LIST SIZE : ${item.articles.size}")
        binding.includedHeader.apply {
            if (item.title != null) {
                titleText.visibility = View.VISIBLE
                titleText.text = item.title
                // Apply section colors based on day/night mode
                val resources = titleText.context.resources
                // In night mode titleDarkColor wins and titleColor is the fallback; if both are
                // null the current text color stays. Color.parseColor throws
                // IllegalArgumentException on a string it cannot parse.
                if (resources.isNightMode()) {
                    (item.titleDarkColor ?: item.titleColor)?.let { color ->
                        titleText.setTextColor(Color.parseColor(color))
                    }
                } else {
                    item.titleColor?.let { color ->
                        titleText.setTextColor(Color.parseColor(color))
                    }
                }
            } else {
                titleText.visibility = View.GONE
            }

            // Show or hide the "See more" button
            if (item.meta.showNext) {
                largeArticleSeeMoreButton.visibility = View.VISIBLE
                // The slug is read when tapped, and a null slug makes the tap do nothing.
                largeArticleSeeMoreButton.setOnClickListener {
                    val topicName = item.meta.slug
                    if (topicName != null) {
                        onSeeMoreTopicClick(topicName, item.title)
                    }
                }
            } else {
                largeArticleSeeMoreButton.visibility = View.GONE
            }
        }
        // Runs after the header block above and receives the same includedHeader binding, so the
        // title text and visibility it sets are the ones that remain.
        bindLargeArticle(binding.includedHeader, item, item.articles.firstOrNull())

        // An empty block still gets its title through bindLargeArticle with a null article, but
        // the list is hidden and its adapter emptied so rows from an earlier block do not stay.
        if (item.articles.isEmpty()) {
            Log.v("LOG-LOG", "> LIST EMPTY")
            articleListAdapter.clearItems()
            binding.list.visibility = View.GONE
        } else {
            // The first article is shown large above; the list holds the remaining ones
            Log.v("LOG-LOG", "> LIST TO DRAW : ${item.articles.safeSublist(1, item.articles.size).size}")
            // Index 0 is the large card, so the list takes the articles from index 1 to the end:
            // with five articles the list gets four.
            articleListAdapter.setItems(item.articles.safeSublist(1, item.articles.size))
            binding.list.visibility = View.VISIBLE
        }
    }

    /**
     * The title is always bound; article fields, images and listeners are set only when an article
     * is given.
     */
    private fun bindLargeArticle(
        binding: DetailContentBinding,
        item: BlockItem.ArticlesList,
        article: ArticleSummaryEntity?,
    ) {
        // Apply section colors
        binding.titleText.apply {
            if (item.title != null) {
                visibility = View.VISIBLE
                text = item.title
                item.titleColor?.let { color ->
                    setTextColor(Color.parseColor(color))
                }
            } else {
                visibility = View.GONE
            }
        }

        // Without an article, only the title is bound.
        if (article == null) return

        // Both premium markers follow isFree: a free article hides them, any other shows them.
        binding.largeArticlePremiumImage.visibility =
            if (article.isFree) View.GONE else View.VISIBLE
        // With no topic the footer is set to an empty string rather than left as it was.
        binding.footerText.text = article.topics.firstOrNull()?.name ?: ""
        binding.subtitleText.text = article.subtitle
        // The last URL of the first picture is loaded. With no picture or no URL, the image is
        // cleared.
        article.pictures.firstOrNull()?.urls?.lastOrNull()?.let { url ->
            binding.largeArticleImage.loadImage(url)
        } ?: binding.largeArticleImage.setImageDrawable(null)

        binding.largeArticleImagePremiumIndicator.visibility =
            if (article.isFree) View.GONE else View.VISIBLE

        // If no drawable comes back for the format, the avatar keeps its previous image.
        DrawableLoader.getFormatDrawable(context, article.format)?.let { drawable ->
            binding.avatarImage.setImageDrawable(drawable)
        }

        // At most three related articles are shown: with five, only the first three reach
        // toReadAdapter. The layout manager is recreated on each bind that has related articles.
        if (article.relatedArticles.isNotEmpty()) {
            binding.largeArticleDivider.visibility = View.VISIBLE
            binding.largeArticleToReadHeader.visibility = View.VISIBLE
            binding.largeArticleToReadRecyclerView.visibility = View.VISIBLE
            binding.largeArticleToReadRecyclerView.run {
                layoutManager = LinearLayoutManager(context)
                adapter = toReadAdapter
                toReadAdapter.setItems(article.relatedArticles.take(3))
            }
        } else {
            binding.largeArticleDivider.visibility = View.GONE
            binding.largeArticleToReadHeader.visibility = View.GONE
            binding.largeArticleToReadRecyclerView.visibility = View.GONE
        }

        // The favorite control is requested only for a non-free article while isLoggedIn() returns
        // true; FavoriteHelper receives that decision.
        val canFavorite = !article.isFree && FeatureFlags.isLoggedIn()
        FavoriteHelper.bindFavorite(
            context = context,
            shouldDisplayFavorite = canFavorite,
            view = binding.largeArticleFavoriteImage,
            onFavoriteClick = onFavoriteClick,
            article = article,
        )

        // Replaced on every bind that has an article, so a tap opens the article captured here.
        binding.innerLayout.setOnClickListener {
            AppNavigator.openArticle(it.context, article)
        }
    }
}
