/*
 * Binds a promotion block into a compact row: a background color chosen by dark mode, two text
 * lines and one action button. Tapping the button first sends a click.action analytics event and
 * then opens the block's links through AppNavigator, with the origin resolved from trackingSource
 * and the holder's adapter position.
 */
package app.home.blocks

import app.home.blocks.HomeAdapter.BaseViewHolder
import app.home.blocks.HomeAdapter.HomeItem
import ads.AppNavigator
import ads.ColorHelper
import ads.PaywallState
import ads.isDarkMode
import fr.alrimex.edito.logic.home.entity.BlockItem
import analytics.XitiTracker
import app.binding.IconActionBinding
import analytics.Analytics

class CompactPromotionViewHolder(
    private val binding: IconActionBinding,
    private val trackingSource: String?,
) : BaseViewHolder(binding.root) {

    override fun bind(homeItem: HomeItem) {
        val item = (homeItem as? HomeItem.ArticlesListItem)?.item as? BlockItem.Promotion ?: return

        val context = binding.root.context
        val resources = context.resources

        // Only a color that parseColorOrNull turns into a value is applied; otherwise the
        // background is left as is.
        val colorBack = if (resources.isDarkMode()) item.backgroundColorDark else item.backgroundColorLight
        ColorHelper.parseColorOrNull(colorBack)?.let { color ->
            binding.root.setBackgroundColor(color)
        }

        // text1 goes to secondaryText and text2 to primaryText.
        binding.secondaryText.text = item.text1
        binding.primaryText.text = item.text2
        // Without buttonText the label is not changed.
        item.buttonText?.let { txtButton ->
            binding.action.text = PaywallState.formatPriceText(
                txtButton,
                context,
                false
            )
        }
        binding.action.setOnClickListener {
            // Resolved at tap time, like absoluteAdapterPosition, so both reflect the row when it
            // is tapped.
            val originContext = XitiTracker().resolveTopic(trackingSource)
            trackPromotionClick(
                item.pianoClick.orEmpty(),
                item.pianoClickChapter3.orEmpty()
            )
            AppNavigator.handleFeedLinks(
                context, item.links,
                originContext,
                absoluteAdapterPosition
            )
        }
    }

    /**
     * Null piano values arrive as empty strings, so the event always carries all four keys, with
     * chapter1 and chapter2 fixed to transverse and in_feed.
     */
    private fun trackPromotionClick(click: String, chapter3: String) {
        Analytics.track(
            "click.action",
            emptyMap<String, String>() +
                Pair("click_chapter1", "transverse") +
                Pair("click_chapter2", "in_feed") +
                Pair("click_chapter3", chapter3) +
                Pair("click", click)
        )
    }
}
