/*
 * Binds an articles-list block of the home feed: an optional coloured title, an optional "see
 * more" button, and a vertical nested list of article rows. The nested adapter is attached once in
 * init and refilled on every bind. Each row holder gets its own related-articles adapter and hands
 * its work to DetailPanelBinding.bind with the favorite callback from the constructor. The
 * see-more click goes back to the caller with the block's slug and title.
 */
package app.home.blocks

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.DeviceUtils
import adapter.BaseAdapter
import app.binding.DetailPanelBinding
import app.binding.ListFooterBinding
import app.home.blocks.HomeAdapter.BaseViewHolder
import app.home.blocks.HomeAdapter.HomeItem
import app.home.blocks.HomeAdapter.HomeItem.ArticlesListItem
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.home.entity.BlockItem

class ArticlesListViewHolder(
    private val context: Context,
    private val binding: ListFooterBinding,
    private val onFavoriteClick: (ArticleSummaryEntity) -> Unit,
    private val onSeeMoreTopicClick: (path: String, name: String?) -> Unit
) : BaseViewHolder(binding.root) {

    /**
     * The init block reads this lazy value, so the adapter is in practice built when the holder is
     * constructed.
     */
    private val adapter by lazy { ArticleListAdapter(context) }

    init {
        binding.recyclerList.layoutManager = LinearLayoutManager(context)
        binding.recyclerList.adapter = adapter
    }

    override fun bind(item: HomeItem) {
        // An item that is not an ArticlesList block returns early and leaves every view as it was
        // last bound.
        val block = (item as? ArticlesListItem)?.item as? BlockItem.ArticlesList ?: return

        with(binding.counterText) {
            if (block.title != null) {
                visibility = View.VISIBLE
                text = block.title

                // In night mode the dark colour is used, or the plain titleColor when it is
                // missing. Color.parseColor throws on a string it cannot parse. When no colour
                // applies, the text keeps its current colour.
                val darkModeFlag = DeviceUtils.isNightMode(context.resources)

                if (darkModeFlag) {
                    (block.titleDarkColor ?: block.titleColor)?.let { setTextColor(Color.parseColor(it)) }
                } else {
                    block.titleColor?.let { setTextColor(Color.parseColor(it)) }
                }

            } else {
                visibility = View.GONE
            }
        }

        with(binding.actionButton) {
            if (block.meta.showNext) {
                visibility = View.VISIBLE
                // The listener is replaced on each bind, so it always refers to the current block.
                setOnClickListener { onSeeMoreClick(block, it) }
            } else {
                visibility = View.GONE
            }
        }
        adapter.setItems(block.articles)
    }

    private fun onSeeMoreClick(block: BlockItem.ArticlesList, view: View) {
        // When the block has no slug, the click does nothing. The title is passed on even when it
        // is null.
        block.meta.slug?.let {
            onSeeMoreTopicClick(it, block.title)
        }
    }

    /**
     * Declared inner so that the rows can reach the holder's context and onFavoriteClick.
     */
    private inner class ArticleListAdapter(context: Context) :
        BaseAdapter<ArticleSummaryEntity, ArticleListAdapter.ArticleViewHolder>(context) {

        override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
            // getItem is cast to a nullable type, and ArticleViewHolder.bind ignores a null.
            holder.bind(getItem(position) as ArticleSummaryEntity?)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ArticleViewHolder {
            // attachToParent is false because RecyclerView adds the row to the parent itself.
            return ArticleViewHolder(
                DetailPanelBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        inner class ArticleViewHolder(private val binding: DetailPanelBinding) :
            RecyclerView.ViewHolder(binding.root) {

            /**
             * One related adapter belongs to each row holder and is reused each time the row is
             * rebound to another article.
             */
            private val relatedArticleAdapter by lazy { createRelatedAdapter() }

            init {
                binding.recycler.layoutManager = LinearLayoutManager(context)
                binding.recycler.adapter = relatedArticleAdapter
            }

            fun bind(article: ArticleSummaryEntity?) {
                article ?: return

                // Every row in this list asks for the top divider.
                binding.bind(
                    context = context,
                    article = article,
                    onFavoriteClick = onFavoriteClick,
                    relatedArticleAdapter = relatedArticleAdapter,
                    showTopDivider = true
                )
            }

            /**
             * Related items in this list are always built with premium markers shown.
             */
            private fun createRelatedAdapter() =
                RelatedArticleAdapter(context, showPremium = true)
        }
    }
}
