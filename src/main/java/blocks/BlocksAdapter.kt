package blocks

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActionRowBinding
import app.binding.ArticleBlockBinding
import app.binding.ArticlesBlockBinding
import app.binding.HeaderRowBinding
import app.binding.ItemCardBinding
import app.binding.ListHeaderBinding
import app.binding.MaterialCardBinding
import app.binding.TopListBlockBinding
import app.home.blocks.ArticleBlockViewHolder
import app.home.blocks.ArticlesBlockViewHolder
import app.home.blocks.CalendarBlockViewHolder
import app.home.blocks.HomeAdapter.BaseViewHolder
import app.home.blocks.HomeAdapter.HomeItem
import app.home.blocks.LinkListViewHolder
import app.home.blocks.LiveItemViewHolder
import app.home.blocks.NowViewHolder
import app.home.blocks.PromotionBlockViewHolder
import app.home.blocks.TopListBlockViewHolder
import app.home.blocks.WeatherViewHolder
import blocks.BlockAdapter.BlockState
import blocks.BlockAdapter.BlockViewHolder
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.article.entity.LinkEntity
import fr.alrimex.edito.logic.article.entity.TopicEntity
import fr.alrimex.edito.logic.article.entity.TopicMenuEntity
import fr.alrimex.edito.logic.home.entity.BlockItem

/**
 * The home feed: one row per block, a live block split into one row per entry. Blocks without a
 * view holder of their own are left out.
 */
class BlocksAdapter(
    private val context: Context,
    private val onSaveClick: (ArticleSummaryEntity) -> Unit,
    private val onOpenTopicById: (String, String) -> Unit,
    private val onOpenPath: (String, String?) -> Unit,
    private val onOpenMenuEntity: (TopicMenuEntity) -> Unit,
    private val onOpenPreferences: () -> Unit,
    private val onUnsupportedMenuAction: (BlockItem.Title.Action) -> Unit,
    private val onOpenLink: (LinkEntity) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var rows: List<Row> = emptyList()
    private var topicDfp: TopicEntity.DfpData? = null

    private class Row(val type: Int, val item: BlockItem, val homeItem: HomeItem)

    fun submitBlocks(blocks: List<BlockItem>) {
        rows = blocks.flatMap { block ->
            if (block is BlockItem.Live) block.liveItems.mapIndexed { i, live ->
                Row(LIVE, block, HomeItem.LiveItem(live, i == 0, i == 0))
            } else listOfNotNull(typeOf(block)?.let { Row(it, block, HomeItem.ArticlesListItem(block)) })
        }
        notifyDataSetChanged()
    }

    fun submit(blocks: List<BlockItem>) = submitBlocks(blocks)

    fun submitWithAds(blocks: List<BlockItem>, dfp: TopicEntity.DfpData?) {
        setTopicDfp(dfp)
        submitBlocks(blocks)
    }

    fun refresh() = notifyDataSetChanged()

    fun setTopicDfp(dfp: TopicEntity.DfpData?) {
        topicDfp = dfp
    }

    private fun typeOf(block: BlockItem): Int? = when (block) {
        is BlockItem.SingleArticle -> SINGLE
        is BlockItem.ArticlesList -> LIST
        is BlockItem.Promotion -> PROMOTION
        is BlockItem.Calendar -> CALENDAR
        is BlockItem.TopList -> TOP
        is BlockItem.LinkList -> LINKS
        is BlockItem.Now -> NOW
        is BlockItem.Weather -> WEATHER
        else -> null
    }

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) = rows[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            SINGLE -> ArticleBlockViewHolder(context, ArticleBlockBinding.inflate(inflater, parent, false), onSaveClick)
            LIST -> ArticlesBlockViewHolder(context, ArticlesBlockBinding.inflate(inflater, parent, false), onSaveClick, onOpenPath)
            PROMOTION -> PromotionBlockViewHolder(ActionRowBinding.inflate(inflater, parent, false))
            CALENDAR -> CalendarBlockViewHolder(context, ItemCardBinding.inflate(inflater, parent, false))
            TOP -> TopListBlockViewHolder(context, TopListBlockBinding.inflate(inflater, parent, false))
            LINKS -> LinkListViewHolder(ListHeaderBinding.inflate(inflater, parent, false), onOpenLink)
            NOW -> NowViewHolder(context, ListHeaderBinding.inflate(inflater, parent, false)) { url -> onOpenPath(url, null) }
            WEATHER -> WeatherViewHolder(MaterialCardBinding.inflate(inflater, parent, false))
            else -> LiveItemViewHolder(HeaderRowBinding.inflate(inflater, parent, false)) { id, title -> onOpenTopicById(id, title.orEmpty()) }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        when (holder) {
            is BlockViewHolder -> holder.bind(BlockState.Loaded(row.item))
            is BaseViewHolder -> holder.bind(row.homeItem)
        }
    }

    /** Space below every block. */
    class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
        private val spacing = (8 * context.resources.displayMetrics.density).toInt()

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.bottom = spacing
        }
    }

    private companion object {
        const val SINGLE = 1
        const val LIST = 2
        const val PROMOTION = 3
        const val CALENDAR = 4
        const val TOP = 5
        const val LINKS = 6
        const val NOW = 7
        const val WEATHER = 8
        const val LIVE = 9
    }
}

// A topic page lists its blocks the same way as the home
