/*
 * Fills each row of a RecyclerView with one article summary, inflating a container layout and
 * writing into its nested content binding. For each article, the end image and panel are shown
 * only when the article is not free. The first topic and the title fill the two texts, and an
 * image and a format drawable are loaded. The favorite control is set up through FavoriteHelper
 * with the onFavoriteClick callback. A tap on the row opens the article through AppNavigator.
 */
package app.home.blocks

import ads.AppNavigator
import ads.ImageLoader
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import article2.DrawableLoader
import adapter.BaseAdapter
import app.binding.ContainerBinding
import app.helpers.FavoriteHelper
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import session.FeatureFlags

class ArticleListAdapter(context: Context, private val onFavoriteClick: (ArticleSummaryEntity) -> Unit) :
    BaseAdapter<ArticleSummaryEntity, ArticleListAdapter.ArticleViewHolder>(context) {
    inner class ArticleViewHolder(val binding: ContainerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder {
        Log.v("LOG-LOG", " >>> LIST ARTICLE ADAPTER CREATE")
        val binding = ContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ArticleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        Log.v("LOG-LOG", " >>> $position ")

        // A null item skips the whole block, so the recycled views keep what they showed on their
        // previous bind.
        getItem(position)?.let { article ->
            Log.v("LOG-LOG", " >>> ARTICLE $position : ${article.title}")

            holder.binding.contentBinding.apply {
                endImage.isVisible = !article.isFree
                // With no topic, the text is set to an empty string, so a recycled row does not
                // keep a stale topic name.
                actionText.text = article.topics.firstOrNull()?.name.orEmpty()
                subtitleText.text = article.title
                // Uses the last URL of the first picture. With no picture, the image is cleared.
                article.pictures.firstOrNull()?.urls?.lastOrNull()?.let { imageUrl ->
                    ImageLoader.loadImage(startImage, imageUrl)
                } ?: startImage.setImageDrawable(null)
                panel.isVisible = !article.isFree
                DrawableLoader.getFormatDrawable(context, article.format)?.let {
                    leftImage.setImageDrawable(it)
                }

                // A free article gives false whatever the session state. A paid article gives true
                // only while FeatureFlags reports a logged-in user.
                val isFavoriteActive = !article.isFree && FeatureFlags.isLoggedIn()
                FavoriteHelper.setupFavorite(context, isFavoriteActive, rightImage, onFavoriteClick, article)

                // The listener is replaced on every bind, so it always captures the article now in
                // this row.
                root.setOnClickListener { onArticleClick(article, it) }
            }
        }
    }

    /**
     * Navigation uses the tapped view's context rather than the adapter's.
     */
    private fun onArticleClick(article: ArticleSummaryEntity, view: View) {
        AppNavigator.openArticle(view.context, article)
    }
}
