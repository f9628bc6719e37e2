/*
 * Binds a promotion block into a detailed card: background, a title, up to four text rows each
 * paired with a bullet view, an optional image and an optional button. Each optional part is shown
 * only when its text or URL is not blank and hidden otherwise, so parts this promotion lacks are
 * hidden even on a recycled view. The image and the button both send the same click.action event
 * and then open links through AppNavigator, the image its single imageLink and the button the
 * block's links list.
 */
package app.home.blocks

import app.home.blocks.HomeAdapter.BaseViewHolder
import app.home.blocks.HomeAdapter.HomeItem
import ads.AppNavigator
import ads.ColorHelper
import ads.isDarkMode
import ads.loadImage
import fr.alrimex.edito.logic.home.entity.BlockItem
import analytics.XitiTracker
import android.os.Build
import android.text.Html
import android.view.View
import app.binding.DetailsBinding
import analytics.Analytics

class PromotionViewHolder(
    private val binding: DetailsBinding,
    private val trackingSource: String? = null,
) : BaseViewHolder(binding.root) {

    override fun bind(homeItem: HomeItem) {
        val item = (homeItem as? HomeItem.ArticlesListItem)?.item as? BlockItem.Promotion ?: return

        val context = binding.root.context
        // Resolved once per bind and captured by both click listeners.
        val originContext = XitiTracker().resolveTopic(trackingSource)
        val resources = context.resources

        val colorBack = if (resources.isDarkMode()) item.backgroundColorDark else item.backgroundColorLight
        ColorHelper.parseColorOrNull(colorBack)?.let { color -> binding.root.setBackgroundColor(color) }

        // bulletStyle is parsed as HTML once and reused for every row; FROM_HTML_MODE_LEGACY is
        // used on API 24 and above, the one-argument form below it. A null bulletStyle gives a
        // null result.
        val bulletSpanned = item.bulletStyle?.let { style ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(style, Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(style)
            }
        }

        if (!item.text1.isNullOrBlank()) {
            binding.title.text = item.text1
            binding.title.visibility = View.VISIBLE
        } else {
            binding.title.visibility = View.GONE
        }

        // Each of text2 to text5 drives a pair, the text view and its bullet view: text2 uses item
        // and header, text3 item2 and subtitle, text4 item3 and title2, text5 item4 and item5. A
        // blank bullet leaves the bullet view visible with its existing text.
        if (!item.text2.isNullOrBlank()) {
            binding.item.text = item.text2
            binding.item.visibility = View.VISIBLE
            binding.header.visibility = View.VISIBLE
            if (!bulletSpanned.isNullOrBlank()) binding.header.text = bulletSpanned
        } else {
            binding.item.visibility = View.GONE
            binding.header.visibility = View.GONE
        }

        if (!item.text3.isNullOrBlank()) {
            binding.item2.text = item.text3
            binding.item2.visibility = View.VISIBLE
            binding.subtitle.visibility = View.VISIBLE
            if (!bulletSpanned.isNullOrBlank()) binding.subtitle.text = bulletSpanned
        } else {
            binding.item2.visibility = View.GONE
            binding.subtitle.visibility = View.GONE
        }

        if (!item.text4.isNullOrBlank()) {
            binding.item3.text = item.text4
            binding.item3.visibility = View.VISIBLE
            binding.title2.visibility = View.VISIBLE
            if (!bulletSpanned.isNullOrBlank()) binding.title2.text = bulletSpanned
        } else {
            binding.item3.visibility = View.GONE
            binding.title2.visibility = View.GONE
        }

        if (!item.text5.isNullOrBlank()) {
            binding.item4.text = item.text5
            binding.item4.visibility = View.VISIBLE
            binding.item5.visibility = View.VISIBLE
            if (!bulletSpanned.isNullOrBlank()) binding.item5.text = bulletSpanned
        } else {
            binding.item4.visibility = View.GONE
            binding.item5.visibility = View.GONE
        }

        if (!item.image.isNullOrBlank()) {
            binding.imageView.visibility = View.VISIBLE
            binding.imageView.loadImage(item.image)
            // Clears the listener from an earlier bind first, so an image without imageLink does
            // not keep an old link's listener.
            binding.imageView.setOnClickListener(null)
            item.imageLink?.let { link ->
                binding.imageView.setOnClickListener {
                    trackClick(
                        item.pianoClick.orEmpty(),
                        item.pianoClickChapter3.orEmpty()
                    )
                    AppNavigator.handleFeedLinks(
                        context,
                        listOf(link),
                        originContext,
                        absoluteAdapterPosition
                    )
                }
            }
        } else {
            binding.imageView.visibility = View.GONE
        }

        if (!item.buttonText.isNullOrBlank()) {
            binding.button.text = item.buttonText
            binding.button.visibility = View.VISIBLE
            binding.button.setOnClickListener {
                trackClick(
                    item.pianoClick.orEmpty(),
                    item.pianoClickChapter3.orEmpty()
                )
                AppNavigator.handleFeedLinks(
                    context,
                    item.links,
                    originContext,
                    absoluteAdapterPosition
                )
            }
            // Button colors are picked per dark mode, like the background; a color that does not
            // parse leaves the current one in place.
            val btnBg = (if (resources.isDarkMode()) item.buttonColorDark else item.buttonColorLight)
            ColorHelper.parseColorOrNull(btnBg)?.let { color -> binding.button.setBackgroundColor(color) }

            val btnText = (if (resources.isDarkMode()) item.buttonTextColorDark else item.buttonTextColorLight)
            ColorHelper.parseColorOrNull(btnText)?.let { color -> binding.button.setTextColor(color) }
        } else {
            binding.button.visibility = View.GONE
        }
    }

    /**
     * Builds the map in a fixed order; with null piano values, click and click_chapter3 are sent
     * as empty strings.
     */
    private fun trackClick(click: String, chapter3: String) {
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
