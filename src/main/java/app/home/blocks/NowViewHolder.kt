/*
 * Binds a "now" block: a title coloured by the block and the current night mode, over a list of
 * topic menus whose clicks go to onButtonClick. A missing block or a block of another type does
 * not return early. It hides the title and the list and clears the adapter.
 */
package app.home.blocks

import android.content.Context
import android.graphics.Color
import android.view.View
import ads.DeviceUtils
import app.binding.ListHeaderBinding
import app.home.blocks.HomeAdapter.BaseViewHolder
import app.home.blocks.HomeAdapter.HomeItem
import app.home.blocks.HomeAdapter.HomeItem.ArticlesListItem
import fr.alrimex.edito.logic.article.entity.TopicMenuEntity
import fr.alrimex.edito.logic.home.entity.BlockItem

class NowViewHolder(
    private val context: Context,
    private val binding: ListHeaderBinding,
    private val onButtonClick: (TopicMenuEntity) -> Unit,
) : BaseViewHolder(binding.root) {

    /**
     * Built lazily on the first bind, then attached again to the same RecyclerView on every later
     * bind.
     */
    private val adapter by lazy { NowSliderAdapter(context, onButtonClick) }

    override fun bind(item: HomeItem) {
        val block = (item as? ArticlesListItem)?.item as? BlockItem.Now

        binding.headerText.let { textView ->
            textView.visibility = if (block?.title != null) View.VISIBLE else View.GONE
            // The text is cleared to an empty string even while it is hidden, so no older title
            // stays behind.
            textView.text = block?.title ?: ""

            val darkModeFlag = DeviceUtils.isNightMode(textView.context.resources)

            // The dark colour falls back to titleColor. Color.parseColor throws on a malformed
            // colour string.
            if (darkModeFlag) {
                (block?.titleDarkColor ?: block?.titleColor)?.let { textView.setTextColor(Color.parseColor(it)) }
            } else {
                block?.titleColor?.let { textView.setTextColor(Color.parseColor(it)) }
            }
        }

        binding.itemList.let { recycler ->
            recycler.adapter = adapter
            // A null block, null menus and an empty list all hide the list, and setItems then gets
            // an empty list.
            recycler.visibility = if (block?.topicMenus.isNullOrEmpty()) View.GONE else View.VISIBLE
            adapter.setItems(block?.topicMenus ?: emptyList())
        }
    }
}
