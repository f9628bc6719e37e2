/*
 * Binds one live-feed row showing the hour and minute, the topic caption, the title and a
 * premium-dependent icon. A relative-day label and divider appear only on the first row when it
 * asks for a header. Tapping the row reports the live item's id and title to the caller.
 */
package app.home.blocks

import android.view.View
import app.binding.HeaderRowBinding
import app.home.blocks.HomeAdapter.BaseViewHolder
import app.home.blocks.HomeAdapter.HomeItem
import ads.DateFormatter
import app.helpers.TopicTextBinder

class LiveItemViewHolder(
    private val binding: HeaderRowBinding,
    private val onLiveItemClick: (String, String?) -> Unit
) : BaseViewHolder(binding.root) {

    private fun onItemClick(item: HomeItem.LiveItem, view: View) {
        onLiveItemClick(item.liveItem.id, item.liveItem.title)
    }

    override fun bind(item: HomeItem) {
        val liveItem = item as? HomeItem.LiveItem ?: return

        binding.apply {
            val instant = liveItem.liveItem.instant
            val context = root.context
            // The header appears only when both flags are true; a first row without showHeader
            // goes to the else branch.
            if (liveItem.showHeader && liveItem.isFirst) {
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
            caption.text = liveItem.liveItem.topicName
            // This overrides the dot visibility set above, so the dot follows isFirst alone; for
            // example, a first row without a header ends with no dot.
            dot.visibility = (if (!liveItem.isFirst) View.VISIBLE else View.GONE)
            subtitle.text = liveItem.liveItem.title
            // Called after the caption and subtitle are filled, so it receives them holding this
            // item's texts.
            TopicTextBinder.bind(context, caption, subtitle, liveItem.liveItem.topicInfo)
            // The icon is visible for non-premium items and hidden for premium ones.
            icon.visibility = (if (!liveItem.liveItem.isPremium) View.VISIBLE else View.GONE)
            root.setOnClickListener { onItemClick(liveItem, it) }
        }
    }
}
