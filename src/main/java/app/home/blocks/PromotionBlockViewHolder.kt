/*
 * Binds a promotional banner block: a background colour, two lines of text and an action button
 * that logs the tap and then follows the block's feed links. bind returns early unless the state
 * is a loaded promotion item.
 */
package app.home.blocks

import ads.ColorHelper
import ads.AppNavigator
import ads.isDarkMode
import analytics.Analytics
import blocks.BlockAdapter.BlockState
import blocks.BlockAdapter.BlockViewHolder
import app.binding.ActionRowBinding
import fr.alrimex.edito.logic.home.entity.BlockItem

class PromotionBlockViewHolder(private val binding: ActionRowBinding) : BlockViewHolder(binding.root) {

    override fun bind(state: BlockState) {
        val item = (state as? BlockState.Loaded)?.item as? BlockItem.Promotion ?: return
        // The colour string is chosen by dark mode. If parsing yields null, the background keeps
        // its current colour.
        val colorString = if (binding.root.context.resources.isDarkMode()) {
            item.backgroundColorDark
        } else {
            item.backgroundColorLight
        }
        val color = ColorHelper.parseColorOrNull(colorString)
        if (color != null) {
            binding.root.setBackgroundColor(color)
        }

        binding.subhead.text = item.text1
        binding.headline.text = item.text2
        binding.action.text = item.buttonText
        binding.action.setOnClickListener {
            // Missing tracking values are sent as empty strings rather than dropped from the
            // event.
            val pianoAction = item.pianoClick ?: ""
            val pianoActionChapter3 = item.pianoClickChapter3 ?: ""
            trackPromotionAction(pianoAction, pianoActionChapter3)
            AppNavigator.handleFeedLinks(binding.root.context, item.links)
        }
    }

    /**
     * Only the chapter 3 and click values vary per block; chapters 1 and 2 are fixed.
     */
    private fun trackPromotionAction(action: String, actionChapter3: String) {
        Analytics.track(
            "click.action",
            emptyMap<String, String>() +
                ("click_chapter1" to "transverse") +
                ("click_chapter2" to "in_feed") +
                ("click_chapter3" to actionChapter3) +
                ("click" to action)
        )
    }
}
