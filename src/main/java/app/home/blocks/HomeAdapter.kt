/*
 * Defines what one row of the home list can hold and how a holder receives it. Each HomeItem
 * variant carries the data for one row, whether a whole block, a single article or one live entry.
 * Each BaseViewHolder gets its row's HomeItem through bind, and a holder such as TitleViewHolder
 * narrows it to the variant it draws.
 */
package app.home.blocks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.article.entity.LiveItemEntity
import fr.alrimex.edito.logic.home.entity.BlockItem

/**
 * The rows of the home list: a whole block, one article of a split list, or one live entry.
 */
object HomeAdapter {

    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: HomeItem)
    }

    sealed interface HomeItem {
        class ArticlesListItem(val item: BlockItem) : HomeItem {
            /**
             * Alias for item, returning the same BlockItem.
             */
            val blockItem: BlockItem get() = item
        }

        /**
         * BlocksAdapter sets isFirst true when the block before this article is not a simple
         * single article.
         */
        class SimpleArticleItem(val article: ArticleSummaryEntity, val isFirst: Boolean) : HomeItem

        /**
         * For a LIVE-layout block, BlocksAdapter sets isFirst and showHeader true only on the
         * block's first entry.
         */
        class LiveItem(val liveItem: LiveItemEntity, val isFirst: Boolean, val showHeader: Boolean) : HomeItem

        /**
         * BlocksAdapter copies the header text and colours from the Live block's title fields, and
         * sets isClickable true only on the block's last entry.
         */
        class LiveSectionItem(
            val liveItem: LiveItemEntity,
            val isFirst: Boolean,
            val showHeader: Boolean,
            val headerText: String?,
            val lightColor: String?,
            val darkColor: String?,
            val isClickable: Boolean,
        ) : HomeItem
    }
}
