/*
 * Binds a Promotion home block into an action panel. The panel has a themed background, three
 * texts and a button whose labels may carry prices formatted by PaywallState. On a tap, a
 * click.action event goes to Analytics. The promotion's links are then passed to AppNavigator,
 * together with a topic resolved from sourceName and this holder's adapter position.
 */
package app.home.blocks

import ads.AppNavigator
import ads.ColorHelper
import ads.DeviceUtils
import ads.PaywallState
import analytics.XitiTracker
import android.view.View
import androidx.core.view.isVisible
import app.home.blocks.HomeAdapter.BaseViewHolder
import app.home.blocks.HomeAdapter.HomeItem
import app.binding.ActionPanelBinding
import fr.alrimex.edito.logic.home.entity.BlockItem
import analytics.Analytics

class PromotionViewHolder2(
    private val binding: ActionPanelBinding,
    private val sourceName: String?,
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
        backgroundColor?.let { binding.root.setBackgroundColor(it) }

        // Set text content
        binding.footer.text = promotion.text1
        binding.subtitle.text = promotion.text2
        // A null text3 gives an empty title; otherwise it is formatted with alwaysDisplay set to
        // false.
        binding.title.text = promotion.text3?.let {
            PaywallState.formatPriceText(it, binding.root.context, alwaysDisplay = false)
        }.orEmpty()

        // Set button text
        promotion.buttonText?.let { 
            val formattedText = PaywallState.formatPriceText(it, binding.root.context, alwaysDisplay = true)
            // An empty formatted label hides the button instead of showing a blank one.
            if (formattedText == "") {
                binding.button.isVisible = false
            } else {
                binding.button.isVisible = true
                binding.button.text = formattedText
            }
        }

        // The listener is attached even when the button was hidden above.
        binding.button.setOnClickListener { onPromotionClick(promotion, it) }
    }

    private fun onPromotionClick(promotion: BlockItem.Promotion, view: View) {
        trackClick(promotion.pianoClick.orEmpty(), promotion.pianoClickChapter3.orEmpty())

        AppNavigator.handleFeedLinks(
            context = binding.root.context,
            links = promotion.links,
            view = XitiTracker().resolveTopic(sourceName),
            position = absoluteAdapterPosition,
        )
    }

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
