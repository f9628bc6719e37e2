/*
 * Turns a list of feed blocks into RecyclerView rows. submitBlocks expands each block, together
 * with the block before it, into zero or more Row entries, then redraws the whole list. Each Row
 * holds a view type, the source block and the HomeItem to draw. onCreateViewHolder picks the
 * holder and binding layout for each type and passes in the matching constructor callbacks.
 * onBindViewHolder gives BlockAdapter holders the block wrapped in a Loaded state, and home
 * holders the row's HomeItem.
 */
package blocks

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActionPanelBinding
import app.binding.ActionRowBinding
import app.binding.ArticleBlockBinding
import app.binding.ArticlesBlockBinding
import app.binding.ButtonRowBinding2
import app.binding.ButtonTextBinding
import app.binding.DetailsBinding
import app.binding.FooterBinding
import app.binding.HeaderListBinding
import app.binding.HeaderRowBinding
import app.binding.IconActionBinding
import app.binding.ItemCardBinding
import app.binding.ListFooterBinding
import app.binding.ListHeaderBinding
import app.binding.MaterialCardBinding
import app.binding.SimpleArticleBlockBinding
import app.binding.TopListBlockBinding
import app.home.blocks.ArticleBlockViewHolder
import app.home.blocks.ArticlesBlockViewHolder
import app.home.blocks.ArticlesListViewHolder
import app.home.blocks.ArticlesListViewHolder2
import app.home.blocks.CalendarBlockViewHolder
import app.home.blocks.CompactPromotionViewHolder
import app.home.blocks.LinkListViewHolder
import app.home.blocks.LiveItemViewHolder
import app.home.blocks.LiveSectionViewHolder
import app.home.blocks.NowViewHolder
import app.home.blocks.PromotionBannerViewHolder
import app.home.blocks.PromotionBlockViewHolder
import app.home.blocks.PromotionViewHolder
import app.home.blocks.PromotionViewHolder2
import app.home.blocks.SimpleArticleViewHolder
import app.home.blocks.TitleViewHolder
import app.home.blocks.TopListBlockViewHolder
import app.home.blocks.WeatherViewHolder
import app.home.blocks.HomeAdapter.BaseViewHolder
import app.home.blocks.HomeAdapter.HomeItem
import blocks.BlockAdapter.BlockState
import blocks.BlockAdapter.BlockViewHolder
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.article.entity.LinkEntity
import fr.alrimex.edito.logic.article.entity.TopicEntity
import fr.alrimex.edito.logic.article.entity.TopicMenuEntity
import fr.alrimex.edito.logic.home.entity.BlockItem
import fr.alrimex.edito.logic.home.entity.BlockItem.ArticlesList
import fr.alrimex.edito.logic.home.entity.BlockItem.Promotion

/**
 * The home and topic feeds: one row per block, in the holder made for its kind and layout, and one
 * row per entry of a live block. Blocks without a view holder of their own (advertising, club
 * offer, obituaries) are left out.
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

    /**
     * Replaced whole on each submitBlocks; the count, view types and bound data are all read from
     * it by position.
     */
    private var rows: List<Row> = emptyList()
    private var topicDfp: TopicEntity.DfpData? = null

    /**
     * type selects the holder, item feeds BlockViewHolder and homeItem feeds BaseViewHolder. All
     * rows built from one Live block share the same item.
     */
    private class Row(val type: Int, val item: BlockItem, val homeItem: HomeItem)

    fun submitBlocks(blocks: List<BlockItem>) {
        /**
         * getOrNull(index - 1) gives null for the first block, so it has no predecessor. For
         * example, [simple article, simple article, Title] gives three rows: the first article is
         * marked first of its list, the second is not, and the Title becomes its own row.
         */
        rows = blocks.flatMapIndexed { index, block -> rowsOf(block, blocks.getOrNull(index - 1)) }
        /**
         * This is a full reload: every visible row is rebound, with no per-item change animations.
         */
        notifyDataSetChanged()
    }

    fun submit(blocks: List<BlockItem>) = submitBlocks(blocks)

    fun submitWithAds(blocks: List<BlockItem>, dfp: TopicEntity.DfpData?) {
        // The ad data is stored before the rows are rebuilt and redrawn.
        setTopicDfp(dfp)
        submitBlocks(blocks)
    }

    /**
     * Rebinds every row without rebuilding the row list.
     */
    fun refresh() = notifyDataSetChanged()

    fun setTopicDfp(dfp: TopicEntity.DfpData?) {
        topicDfp = dfp
    }

    private fun rowsOf(block: BlockItem, previous: BlockItem?): List<Row> = when {
        // A LIVE-layout block gives one row per entry, and only the first entry is flagged first
        // and shows the header. A block with no entries gives no rows and so does not appear.
        block is BlockItem.Live && block.layout == BlockItem.Live.Layout.LIVE -> block.liveItems.mapIndexed { i, live ->
            Row(LIVE, block, HomeItem.LiveItem(live, i == 0, i == 0))
        }
        // Any other Live layout gives section rows. Every entry carries the block's title and
        // colours with showHeader true, and only the last entry is clickable. For example, three
        // entries give isFirst true, false, false and isClickable false, false, true.
        block is BlockItem.Live -> block.liveItems.mapIndexed { i, live ->
            Row(LIVE_SECTION, block, HomeItem.LiveSectionItem(
                live, i == 0, true, block.title, block.titleColor, block.titleDarkColor, i == block.liveItems.lastIndex
            ))
        }
        // Consecutive simple articles are one list: only the first has no divider above it
        block is BlockItem.SingleArticle && block.layout == BlockItem.SingleArticle.Layout.SIMPLE -> listOf(
            Row(SIMPLE, block, HomeItem.SimpleArticleItem(block.article, (previous as? BlockItem.SingleArticle)?.layout != block.layout))
        )
        else -> listOfNotNull(typeOf(block)?.let { Row(it, block, HomeItem.ArticlesListItem(block)) })
    }

    /**
     * Picks the view type for a whole-block row. A SingleArticle reaches this only with a
     * non-SIMPLE layout, because rowsOf handles SIMPLE first, so it gets HEADLINE. Article lists
     * and promotions split by layout, with slider and banner as fall-backs for unlisted layouts.
     * Any kind not matched gives null, and rowsOf then makes no row for it.
     */
    private fun typeOf(block: BlockItem): Int? = when (block) {
        is BlockItem.SingleArticle -> HEADLINE
        is ArticlesList -> when (block.layout) {
            ArticlesList.Layout.TOPIC_LARGE_LIST -> LARGE_LIST
            ArticlesList.Layout.TOPIC_SIMPLE_LIST -> SIMPLE_LIST
            else -> SLIDER
        }
        is Promotion -> when (block.layout) {
            Promotion.Layout.PROMO_ABO_LARGE -> PROMO_LARGE
            Promotion.Layout.PROMO_ABO_SMALL -> PROMO_COMPACT
            Promotion.Layout.PROMO_CUSTOM -> PROMO_CUSTOM
            Promotion.Layout.PROMO_NEWSPAPER -> PROMO_BLOCK
            else -> PROMO_BANNER
        }
        is BlockItem.Title -> TITLE
        is BlockItem.Calendar -> CALENDAR
        is BlockItem.TopList -> TOP
        is BlockItem.LinkList -> LINKS
        is BlockItem.Now -> NOW
        is BlockItem.Weather -> WEATHER
        else -> null
    }

    /**
     * Counts rows, not blocks, since a Live block can give several rows.
     */
    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) = rows[position].type

    /**
     * Every type has its own binding layout, except LINKS and NOW, which share ListHeaderBinding
     * under different holders.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HEADLINE -> ArticleBlockViewHolder(context, ArticleBlockBinding.inflate(inflater, parent, false), onSaveClick)
            SIMPLE -> SimpleArticleViewHolder(context, SimpleArticleBlockBinding.inflate(inflater, parent, false), onSaveClick)
            LARGE_LIST -> ArticlesListViewHolder2(context, HeaderListBinding.inflate(inflater, parent, false), onSaveClick, onOpenPath)
            SIMPLE_LIST -> ArticlesListViewHolder(context, ListFooterBinding.inflate(inflater, parent, false), onSaveClick, onOpenPath)
            SLIDER -> ArticlesBlockViewHolder(context, ArticlesBlockBinding.inflate(inflater, parent, false), onSaveClick, onOpenPath)
            PROMO_LARGE -> PromotionViewHolder2(ActionPanelBinding.inflate(inflater, parent, false), null)
            PROMO_COMPACT -> CompactPromotionViewHolder(IconActionBinding.inflate(inflater, parent, false), null)
            PROMO_CUSTOM -> PromotionViewHolder(DetailsBinding.inflate(inflater, parent, false))
            PROMO_BLOCK -> PromotionBlockViewHolder(ActionRowBinding.inflate(inflater, parent, false))
            PROMO_BANNER -> PromotionBannerViewHolder(ButtonRowBinding2.inflate(inflater, parent, false))
            // The Title holder's button passes its action to onUnsupportedMenuAction.
            TITLE -> TitleViewHolder(ButtonTextBinding.inflate(inflater, parent, false), onUnsupportedMenuAction)
            CALENDAR -> CalendarBlockViewHolder(context, ItemCardBinding.inflate(inflater, parent, false))
            TOP -> TopListBlockViewHolder(context, TopListBlockBinding.inflate(inflater, parent, false))
            LINKS -> LinkListViewHolder(ListHeaderBinding.inflate(inflater, parent, false), onOpenLink)
            NOW -> NowViewHolder(context, ListHeaderBinding.inflate(inflater, parent, false), onOpenMenuEntity)
            WEATHER -> WeatherViewHolder(MaterialCardBinding.inflate(inflater, parent, false))
            // Both live holders turn a null title into an empty string before opening a topic. The
            // else branch below serves LIVE and any other type.
            LIVE_SECTION -> LiveSectionViewHolder(FooterBinding.inflate(inflater, parent, false), { id, title -> onOpenTopicById(id, title.orEmpty()) }, onOpenPath)
            else -> LiveItemViewHolder(HeaderRowBinding.inflate(inflater, parent, false)) { id, title -> onOpenTopicById(id, title.orEmpty()) }
        }
    }

    /**
     * A holder that is neither a BlockViewHolder nor a BaseViewHolder is left unbound.
     * BlockViewHolder is checked first, so a holder of both kinds gets the block state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        when (holder) {
            is BlockViewHolder -> holder.bind(BlockState.Loaded(row.item))
            is BaseViewHolder -> holder.bind(row.homeItem)
        }
    }

    /** Space below every block. */
    class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
        /**
         * 8 dp converted to pixels and truncated; for example, density 2.625 gives 21.
         */
        private val spacing = (8 * context.resources.displayMetrics.density).toInt()

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Left, top and right stay zero, and the last row gets the gap too.
            outRect.bottom = spacing
        }
    }

    /**
     * Type ids must stay distinct because they are only compared with each other. LIVE has no
     * branch of its own in onCreateViewHolder and falls to else.
     */
    private companion object {
        const val HEADLINE = 1
        const val SIMPLE = 2
        const val LARGE_LIST = 3
        const val SIMPLE_LIST = 4
        const val SLIDER = 5
        const val PROMO_LARGE = 6
        const val PROMO_COMPACT = 7
        const val PROMO_CUSTOM = 8
        const val PROMO_BLOCK = 9
        const val PROMO_BANNER = 10
        const val TITLE = 11
        const val CALENDAR = 12
        const val TOP = 13
        const val LINKS = 14
        const val NOW = 15
        const val WEATHER = 16
        const val LIVE_SECTION = 17
        const val LIVE = 18
    }
}
