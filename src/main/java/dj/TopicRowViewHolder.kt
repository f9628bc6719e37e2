package dj

import android.view.View
import app.binding.SwitchRowBinding
import app.customization.TopicAdapter
import fr.alrimex.edito.logic.user.entity.CustomizationTopicEntity

/**
 * A topic with its switch; the drag handle shows only on the chosen topics, which can be moved.
 */
class TopicRowViewHolder(
    private val binding: SwitchRowBinding,
    private val onTopicClicked: (CustomizationTopicEntity) -> Unit
) : TopicAdapter.TopicViewHolder(binding) {
    override fun bind(item: TopicAdapter.TopicItem) {
        if (item !is TopicAdapter.TopicItem.TopicItemBase) return
        val topic = item.getTopic()
        // Cleared first so that setting isChecked below on a recycled row does not report a click.
        binding.toggle.setOnCheckedChangeListener(null)
        binding.toggle.text = topic.name
        binding.toggle.isChecked = topic.selected
        // INVISIBLE keeps the handle's space on rows that cannot be moved.
        binding.icon.visibility = if (item is TopicAdapter.TopicItem.DraggableTopic) View.VISIBLE else View.INVISIBLE
        // Any change, on or off, hands over the topic; the new checked state is not passed.
        binding.toggle.setOnCheckedChangeListener { _, _ -> onTopicClicked(topic) }
    }
}
