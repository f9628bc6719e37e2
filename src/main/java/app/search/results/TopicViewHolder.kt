/*
 * Shows a topic's text and, when the row is tapped anywhere, passes that topic entity to the
 * callback supplied by the adapter; items that are not topics are ignored.
 */
package app.search.results

import android.view.View
import fr.alrimex.edito.logic.topic.entity.SearchTopicResultEntity
import app.binding.LabelBinding

class TopicViewHolder(
    private val binding: LabelBinding,
    private val onTopicClicked: (SearchTopicResultEntity) -> Unit,
) : BaseViewHolder(binding) {

    // --- Overridden methods ---------------------------------------------------------------------

    override fun bind(wrapper: ListItem) {
        if (wrapper !is ListItem.TopicItem) return
        val entity = wrapper.entity
        binding.labelText.text = entity.text
        // The listener is replaced on each bind so a recycled row reports the topic it now shows.
        binding.root.setOnClickListener {
            onTopicItemClicked(entity, it)
        }
    }

    // --- Internal actions -----------------------------------------------------------------------

    private fun onTopicItemClicked(entity:SearchTopicResultEntity, view:View) {
        onTopicClicked(entity)
    }
}
