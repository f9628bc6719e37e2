/*
 * Shows the user's topics in two sections: draggable topics under a header with info text, then
 * fixed topics under a header with a title only. setTopics rebuilds a flat item list from
 * TopicLists, leaving out the draggable section when it is empty but always adding the fixed
 * header. A lazily built drag helper, attached through attachToRecyclerView, is configured by
 * companion functions that limit dragging to draggable rows and report the resulting order through
 * onTopicsOrderChange. Taps on either kind of topic row go to onTopicClicked.
 */
package app.customization

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import app.binding.SwitchRowBinding
import app.binding.TwoLabelBinding

import app.resources2.StringRes

import dj.HeaderViewHolder
import dj.TopicRowViewHolder

import ads.buildDragAndDropHelper

import fr.alrimex.edito.logic.user.entity.CustomizationTopicEntity

import mi.TopicLists

class TopicAdapter(private val onTopicClicked: (CustomizationTopicEntity) -> Unit, private val onTopicsOrderChange: (List<CustomizationTopicEntity>) -> Unit) : RecyclerView.Adapter<TopicAdapter.TopicViewHolder>() {

    /**
     * Built on the first attachToRecyclerView call and bound to this adapter's items.
     */
    private val dragHelper by lazy {
        createDragAndDropHelper(this)
    }

    /**
     * Replaced as a whole by setTopics; the drag helper reads this same list through getDragItems.
     */
    private var items: List<TopicItem> = emptyList()

    override fun getItemCount(): Int = items.size

    /**
     * getOrNull turns out-of-range positions into -1, which onCreateViewHolder rejects.
     */
    override fun getItemViewType(position: Int): Int = when (items.getOrNull(position)) {
        is TopicItem.Header -> VIEW_TYPE_HEADER
        is TopicItem.FixedTopic -> VIEW_TYPE_FIXED_TOPIC
        is TopicItem.DraggableTopic -> VIEW_TYPE_DRAGGABLE_TOPIC
        else -> -1
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) = holder.bind(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HEADER -> HeaderViewHolder(TwoLabelBinding.inflate(layoutInflater, parent, false))
            // Both topic kinds share one row layout and holder; only the view type differs, and
            // that is what the drag check tests.
            VIEW_TYPE_FIXED_TOPIC, VIEW_TYPE_DRAGGABLE_TOPIC -> TopicRowViewHolder(SwitchRowBinding.inflate(layoutInflater, parent, false), onTopicClicked)
            else -> {
                // Any other view type ends here, including the -1 fallback from getItemViewType.
                throw Throwable("Unsupported view type exception for viewType: $viewType")
            }
        }
    }

    /**
     * Example: draggable [A, B] and fixed [C] give draggable header, A, B, fixed header, C (five
     * items, with draggable rows at 1 and 2). Empty draggable gives fixed header, C.
     */
    fun setTopics(wrapper: TopicLists) {

        val data = mutableListOf<TopicItem>()

        if (wrapper.draggable.isNotEmpty()) {
            data.add(TopicItem.Header(StringRes.customization_topic_selection_draggable_topic_title, StringRes.customization_topic_selection_draggable_topic_info))
            data.addAll(wrapper.draggable.map { TopicItem.DraggableTopic(it) })
        }

        data.add(TopicItem.Header(StringRes.customization_topic_selection_fixed_topic_title, null))
        data.addAll(wrapper.fixed.map { TopicItem.FixedTopic(it) })

        items = data

        notifyDataSetChanged()
    }

    fun attachToRecyclerView(recyclerView: RecyclerView) = dragHelper.attachToRecyclerView(recyclerView)

    /**
     * itemViewType is the value RecyclerView recorded from getItemViewType when it created the
     * holder.
     */
    private fun isDraggableViewHolder(holder: RecyclerView.ViewHolder): Boolean = holder is TopicViewHolder && holder.itemViewType == VIEW_TYPE_DRAGGABLE_TOPIC

    abstract class TopicViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(item: TopicItem)
    }

    sealed interface TopicItem {
        /**
         * The topic passed here is kept privately and never read; callers use getTopic, which each
         * subclass answers from its own property.
         */
        abstract class TopicItemBase(private val topic: CustomizationTopicEntity) : TopicItem {
            abstract fun getTopic(): CustomizationTopicEntity
        }

        /**
         * As data classes, two items with equal topics compare equal.
         */
        data class DraggableTopic(private val topic: CustomizationTopicEntity) : TopicItemBase(topic) {
            override fun getTopic(): CustomizationTopicEntity = topic
        }

        data class FixedTopic(private val topic: CustomizationTopicEntity) : TopicItemBase(topic) {
            override fun getTopic(): CustomizationTopicEntity = topic
        }

        /**
         * title and info are resource ids; info is null for the fixed-topic header.
         */
        data class Header(private val title: Int, private val info: Int?) : TopicItem {
            fun getInfo(): Int? = info

            fun getTitle(): Int = title
        }
    }

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_FIXED_TOPIC = 1
        private const val VIEW_TYPE_DRAGGABLE_TOPIC = 2

        private fun canDrag(adapter: TopicAdapter, holder: RecyclerView.ViewHolder): Boolean = adapter.isDraggableViewHolder(holder)

        /**
         * position is ignored; the result is the index of the first draggable row, or -1. In the
         * five-item example above this returns 1.
         */
        private fun findFirstDraggableIndex(adapter: TopicAdapter, position: Int): Int {
            adapter.items.forEachIndexed { index, item ->
                if (item is TopicItem.DraggableTopic) {
                    return index
                }
            }
            return -1
        }

        private fun findLastDraggableIndex(adapter: TopicAdapter, position: Int): Int {
            // Walks backwards from the end; once previous() returns a match, nextIndex() equals
            // that element's index, which is 2 in the five-item example.
            adapter.items.listIterator(adapter.items.size).apply {
                while (hasPrevious()) {
                    if (previous() is TopicItem.DraggableTopic) {
                        return nextIndex()
                    }
                }
            }
            return -1
        }

        /**
         * Reports only the draggable topics, in their current list order.
         */
        private fun notifyOrderChanged(adapter: TopicAdapter) = adapter.onTopicsOrderChange(adapter.items.filterIsInstance<TopicItem.DraggableTopic>().map { it.getTopic() })
        /**
         * Returns the adapter's own current items for the helper to reorder.
         */
        private fun getDragItems(adapter: TopicAdapter, owner: RecyclerView.Adapter<*>): List<TopicItem> = adapter.items

        // Only draggable topic rows can be moved, within the range of draggable rows; the new order is reported back afterwards
        private fun createDragAndDropHelper(adapter: TopicAdapter) = adapter.buildDragAndDropHelper({ canDrag(adapter, this) }, { pos -> findFirstDraggableIndex(adapter, pos) },
            { pos -> findLastDraggableIndex(adapter, pos) }, { getDragItems(adapter, this) }, { notifyOrderChanged(adapter) })
    }
}
