/*
 * Binds a single-article block. It hides the block title, lets articleContent.bind fill the
 * article and its related list through a shared RelatedArticleAdapter, and sets up the favorite
 * icon. The favorite rule is the same logged-in rule the large article card uses. The adapter is
 * created lazily and attached in init, so every bind reuses the same instance.
 */
package app.home.blocks

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SimpleArticleBlockBinding
import app.home.blocks.HomeAdapter.BaseViewHolder
import app.home.blocks.HomeAdapter.HomeItem
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import session.FeatureFlags
import app.helpers.FavoriteHelper

class SimpleArticleViewHolder(
    private val context: Context,
    private val binding: SimpleArticleBlockBinding,
    private val onFavoriteClick: (ArticleSummaryEntity) -> Unit
) : BaseViewHolder(binding.root) {

    /**
     * Created on its first read in init, so the recycler and this field always share one adapter.
     */
    private val relatedAdapter by lazy { createRelatedAdapter() }

    init {
        binding.articleContent.recycler.layoutManager = LinearLayoutManager(context)
        binding.articleContent.recycler.adapter = relatedAdapter
    }

    private fun createRelatedAdapter(): RelatedArticleAdapter {
        // Passes a second argument of true, unlike the adapter in ArticlesBlockViewHolder, which
        // is given only the context.
        return RelatedArticleAdapter(context,  true)
    }

    override fun bind(item: HomeItem) {
        val articleItem = item as? HomeItem.SimpleArticleItem ?: return
        // Set on every bind, so this block type never shows its own title bar.
        binding.simpleArticleBlockTitle.visibility = View.GONE
        binding.articleContent.bind(context, articleItem.article, onFavoriteClick, relatedAdapter,false)
        // The divider separates this article from the one above, so the first article in the list
        // shows none.
        binding.articleContent.divider.setVisibility(if (!articleItem.isFirst) View.VISIBLE else View.GONE)
        // A free article never shows the favorite icon; a paid one shows it only when logged in.
        val shouldDisplayFavorite = if (!articleItem.article.isFree) FeatureFlags.isLoggedIn() else false
        // Runs after articleContent.bind, so its setup of iconRight is the last one applied in
        // this bind.
        FavoriteHelper.bindFavorite(
            context = context,
            shouldDisplayFavorite = shouldDisplayFavorite,
            view = binding.articleContent.iconRight,
            onFavoriteClick = onFavoriteClick,
            article = articleItem.article
        )

    }
}
