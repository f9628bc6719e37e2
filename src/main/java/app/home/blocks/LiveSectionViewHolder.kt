/*
 * Binds a live-section row with the same time, caption, title, dot and day-label rules as a live
 * item row. It adds a colored section header above the first row and an optional footer. The row
 * time comes from updatedAt when it is set, and from instant otherwise. Row taps report the item's
 * id and title. Footer taps report the live target with no title.
 */
package app.home.blocks

import android.graphics.Color
import android.view.View
import app.binding.FooterBinding
import app.home.blocks.HomeAdapter.BaseViewHolder
import app.home.blocks.HomeAdapter.HomeItem
import app.topic.HomeTarget
import ads.DateFormatter
import ads.DeviceUtils
import app.helpers.TopicTextBinder

class LiveSectionViewHolder(
    private val binding: FooterBinding,
    private val onLiveItemClick: (String, String?) -> Unit,
    private val onSeeMoreLiveClick: (String, String?) -> Unit
) : BaseViewHolder(binding.root) {

    /**
     * Every footer tap sends the same target value and a null title, whatever row it belongs to.
     */
    private fun onSeeMoreClick(view: View) {
        onSeeMoreLiveClick(HomeTarget.LIVE.value, null)
    }

    private fun onItemClick(item: HomeItem.LiveSectionItem, view: View) {
        onLiveItemClick(item.liveItem.id, item.liveItem.title)
    }

    override fun bind(item: HomeItem) {
        val sectionItem = item as? HomeItem.LiveSectionItem ?: return
        // updatedAt wins over instant, so both the day label and the hour reflect the last update
        // when there is one.
        val instant = sectionItem.liveItem.updatedAt ?: sectionItem.liveItem.instant
        // Names inside this block resolve to actionButton's members, which hold the row's views
        // and its own root.
        binding.actionButton.apply {
            val context = binding.root.context
            if (sectionItem.showHeader && sectionItem.isFirst) {
                label.visibility = View.VISIBLE
                divider.visibility = View.VISIBLE
                dot.visibility = View.GONE
                label.text = DateFormatter.formatRelativeDay(instant, context)
            } else {
                label.visibility = View.GONE
                divider.visibility = View.GONE
                dot.visibility = View.VISIBLE
            }
            title.text = DateFormatter.toHourMinute(instant)
            caption.text = sectionItem.liveItem.topicName
            // This overrides the dot set in the branches above, so only isFirst decides it.
            dot.visibility = (if (!sectionItem.isFirst) View.VISIBLE else View.GONE)
            subtitle.text = sectionItem.liveItem.title
            TopicTextBinder.bind(root.context, caption, subtitle, sectionItem.liveItem.topicInfo)
            icon.visibility = (if (!sectionItem.liveItem.isPremium) View.VISIBLE else View.GONE)
        }

        // takeIf turns the header text to null on any row but the first, which routes to the GONE
        // branch. In night mode the dark color wins, with the light color as fallback; without
        // colors, the current text color stays.
        sectionItem.headerText?.takeIf { sectionItem.isFirst }?.let { headerText ->
            binding.titleText.apply {
                visibility = View.VISIBLE
                text = headerText
                val isNightMode = DeviceUtils.isNightMode(context.resources)
                if (isNightMode) {
                    sectionItem.darkColor?.let { setTextColor(Color.parseColor(it)) }
                        ?: sectionItem.lightColor?.let { setTextColor(Color.parseColor(it)) }
                } else {
                    sectionItem.lightColor?.let { setTextColor(Color.parseColor(it)) }
                }
            }
        } ?: run { binding.titleText.visibility = View.GONE }

        binding.footer.run {
            // A non-clickable section hides the footer but leaves any listener from an earlier
            // bind on it.
            if (sectionItem.isClickable) {
                setOnClickListener { onSeeMoreClick(it) }
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        // The whole row is clickable, on top of the footer's own listener.
        binding.root.setOnClickListener { onItemClick(sectionItem, it) }
    }
}
