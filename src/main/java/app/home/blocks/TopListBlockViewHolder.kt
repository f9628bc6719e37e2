/*
 * Renders a ranked list of articles under an optional coloured title. The holder builds a vertical
 * list and its inner adapter once. bind sets the title and its colours, then hands the block's
 * articles to the adapter, whose rows derive a rank from their position to pick one of five rank
 * icons. Only the top row shows the extra title view, and each row opens its article when tapped.
 */
package app.home.blocks

import adapter.BaseAdapter
import ads.AppNavigator
import ads.isNightMode
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import blocks.BlockAdapter.BlockState
import blocks.BlockAdapter.BlockViewHolder
import app.binding.InfoPanelBinding
import app.binding.TopListBlockBinding
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.home.entity.BlockItem
import app.resources2.ArticleColorRes
import app.resources2.ColorRes

class TopListBlockViewHolder(
    private val context: Context,
    private val binding: TopListBlockBinding
) : BlockViewHolder(binding.root) {

    private val adapter by lazy { TopListAdapter(context) }

    private inner class TopListAdapter(context: Context) :
        BaseAdapter<ArticleSummaryEntity, TopListAdapter.TopListItemViewHolder>(context) {
        inner class TopListItemViewHolder(private val binding: InfoPanelBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(item: ArticleSummaryEntity?) {
                item ?: return

                binding.subtitle.text = item.title
                // An article with no topics gets an empty caption.
                binding.caption.text = item.topics.firstOrNull()?.name

                binding.title.isVisible = false
                // Ranks 0 to 4 map to icons one to five, so the third article has rank 2 and gets
                // ic_rank_3. Rank 5 and beyond, or -1 when the item is not found, gives a null
                // drawable, which clears the image. rankOf scans from the start for the first
                // equal item, so two equal articles share the earlier rank.
                val drawable = when (rankOf(item)) {
                    0 -> {
                        // Only rank 0 sets the title visible; it is hidden above for every
                        // other rank.
                        binding.title.isVisible = true
                        ArticleColorRes.ic_rank_1
                    }
                    1 -> ArticleColorRes.ic_rank_2
                    2 -> ArticleColorRes.ic_rank_3
                    3 -> ArticleColorRes.ic_rank_4
                    4 -> ArticleColorRes.ic_rank_5
                    else -> null
                }?.let { ContextCompat.getDrawable(context, it) }

                binding.image.setImageDrawable(drawable)
                // The same tint is applied to every rank icon.
                binding.image.setColorFilter(ContextCompat.getColor(context, ColorRes.rank_icon_tint))

                binding.root.setOnClickListener { view ->
                    AppNavigator.openArticle(view.context, item)
                }
            }
        }

        // The rank is the article's place in the list, 0 for the first.
        private fun rankOf(item: ArticleSummaryEntity) = (0 until itemCount).indexOfFirst { getItem(it) == item }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopListItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return TopListItemViewHolder(InfoPanelBinding.inflate(inflater, parent, false))
        }

        override fun onBindViewHolder(holder: TopListItemViewHolder, position: Int) {
            holder.bind(getItem(position) as ArticleSummaryEntity?)
        }
    }

    init {
        binding.articlesList.layoutManager = LinearLayoutManager(context)
        binding.articlesList.adapter = adapter
    }

    override fun bind(state: BlockState) {
        val item = (state as? BlockState.Loaded)?.item as? BlockItem.TopList ?: return

        val colorHex = item.titleColor
        val colorHexDark = item.titleDarkColor
        val color = colorHex?.let(Color::parseColor)
        // The dark colour falls back to the light one, so colorDark is null only when both colours
        // are missing. Color.parseColor throws IllegalArgumentException on an unreadable string.
        val colorDark = colorHexDark?.let(Color::parseColor) ?: color

        with(binding.titleText) {
            if (item.title != null) {
                isVisible = true
                text = item.title
                // The icon tint follows the chosen title colour. With no usable colour, both the
                // text and the icon keep their previous colours.
                if (context.resources.isNightMode() && colorDark != null) {
                    setTextColor(colorDark)
                    binding.iconImage.setColorFilter(colorDark)
                } else if (color != null) {
                    setTextColor(color)
                    binding.iconImage.setColorFilter(color)
                }
            } else {
                isVisible = false
            }
        }

        // Articles are set even when the title is hidden.
        adapter.setItems(item.articles)
    }
}
