/*
 * Shows a topic header's title and, when present, its info line, and hides the second label when
 * the info is null. Items that are not headers return early and leave the row showing whatever it
 * showed before.
 */
package dj

import android.view.View
import app.binding.TwoLabelBinding
import app.customization.TopicAdapter

class HeaderViewHolder(private val binding: TwoLabelBinding) : TopicAdapter.TopicViewHolder(binding) {
    override fun bind(item: TopicAdapter.TopicItem) {
        if (item !is TopicAdapter.TopicItem.Header) return
        binding.firstText.setText(item.getTitle())
        val info = item.getInfo()
        binding.secondText.visibility = if (info == null) View.GONE else View.VISIBLE
        if (info != null) binding.secondText.setText(info)
    }
}
