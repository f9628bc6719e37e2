/*
 * Draws a Title block of the feed. The text view shows the block's title in its configured colour,
 * taking the dark colour in night mode. The button is shown only when the block has an action, and
 * a tap passes that action to the given callback.
 */
package app.home.blocks

import android.graphics.Color
import androidx.core.view.isVisible
import ads.DeviceUtils
import app.binding.ButtonTextBinding
import app.home.blocks.HomeAdapter.BaseViewHolder
import app.home.blocks.HomeAdapter.HomeItem
import fr.alrimex.edito.logic.home.entity.BlockItem

/**
 * Home block holder for a Title block: its coloured title, and a call-to-action button when the
 * block has an action.
 */
class TitleViewHolder(
    private val binding: ButtonTextBinding,
    private val onCtaClick: (BlockItem.Title.Action) -> Unit,
) : BaseViewHolder(binding.root) {

    override fun bind(item: HomeItem) {
        // Any row that is not an ArticlesListItem holding a Title returns here and leaves the
        // views as they were.
        val block = (item as? HomeItem.ArticlesListItem)?.item as? BlockItem.Title ?: return

        binding.text.apply {
            isVisible = block.title != null
            text = block.title
            // At night, titleDarkColor wins and titleColor is the fall-back. With neither colour
            // set, the text keeps the colour it already had. Color.parseColor throws on a string
            // it cannot parse.
            if (DeviceUtils.isNightMode(context.resources))
                (block.titleDarkColor ?: block.titleColor)?.let { setTextColor(Color.parseColor(it)) }
            else block.titleColor?.let { setTextColor(Color.parseColor(it)) }
        }
        val action = block.action
        binding.button.isVisible = action != null
        // The listener uses the action read at this bind. With no action, the button is hidden and
        // a tap does nothing.
        binding.button.setOnClickListener { action?.let(onCtaClick) }
    }
}
