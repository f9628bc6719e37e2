/*
 * Binds a Promotion home block into a banner. The banner's background colour depends on the theme,
 * and the banner holds two texts and a button. On a button tap, a click.action event goes to
 * Analytics, and then the promotion's links are handed to AppNavigator.
 */
package app.home.blocks

import ads.AppNavigator
import ads.ColorHelper
import ads.DeviceUtils
import android.view.View
import app.home.blocks.HomeAdapter.BaseViewHolder
import app.home.blocks.HomeAdapter.HomeItem
import app.binding.ButtonRowBinding2
import fr.alrimex.edito.logic.home.entity.BlockItem
import analytics.Analytics

class PromotionBannerViewHolder(
    private val binding: ButtonRowBinding2,
) : BaseViewHolder(binding.root) {

    override fun bind(item: HomeItem) {
        val blockItem = (item as? HomeItem.ArticlesListItem)?.blockItem
        // Items that are not a Promotion block return early, leaving the views unchanged.
        val promotion = blockItem as? BlockItem.Promotion ?: return
        
        // Set background color
        val backgroundColor = if (DeviceUtils.isDarkMode(binding.root.context.resources)) {
            ColorHelper.parseColorOrNull(promotion.backgroundColorDark)
        } else {
            ColorHelper.parseColorOrNull(promotion.backgroundColorLight)
        }
        // When the colour string cannot be parsed or is absent, the root keeps its current
        // background.
        backgroundColor?.let { binding.root.setBackgroundColor(it) }

        // Set text content
        binding.subtitle.text = promotion.text1
        binding.text.text = promotion.text2

        // Set button text
        binding.button.text = promotion.buttonText
        binding.button.setOnClickListener { onPromotionClick(promotion, it) }
    }

    private fun onPromotionClick(promotion: BlockItem.Promotion, view: View) {
        // Missing click labels are sent as empty strings rather than omitted.
        trackClick(promotion.pianoClick.orEmpty(), promotion.pianoClickChapter3.orEmpty())

        AppNavigator.handleFeedLinks(binding.root.context, promotion.links)
    }

    /**
     * The event map has four keys: two fixed chapter values plus the promotion's chapter3 and
     * click labels.
     */
    private fun trackClick(click: String, chapter3: String) {
        Analytics.track(
            "click.action",
            emptyMap<String, String>() +
                ("click_chapter1" to "transverse") +
                ("click_chapter2" to "in_feed") +
                ("click_chapter3" to chapter3) +
                ("click" to click)
        )
    }
}
