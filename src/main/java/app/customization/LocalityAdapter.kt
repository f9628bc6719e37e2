/*
 * Lists the localities found by a search, or a single placeholder row when nothing was found. Each
 * entry is wrapped in a LocalityItem whose type field is its view type, so getItemViewType,
 * onCreateViewHolder and binding all key off the same constants. Storage and lookup are inherited
 * from BaseListAdapter through setItems and getItem.
 */
package app.customization

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.binding.LocalityRowBinding
import app.binding.TitleOnlyBinding

import dj.LocalityRowViewHolder
import dj.PlaceholderViewHolder

import app.adapter.BaseListAdapter

import fr.alrimex.edito.logic.topic.entity.SearchTopicResultEntity.LocalityEntity

class LocalityAdapter(context: Context, private val onCityClicked: (LocalityEntity) -> Unit) : BaseListAdapter(context) {

    /**
     * A null item maps to -1, which onCreateViewHolder answers with a blank EmptyViewHolder.
     */
    override fun getItemViewType(position: Int): Int = (getItem(position) as LocalityItem?)?.type ?: -1

    /**
     * The cast holds because onCreateViewHolder only ever returns LocalityViewHolder subclasses.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindLocality(holder as LocalityViewHolder, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalityViewHolder {
        return when (viewType) {
            PLACEHOLDER_ITEM_VIEW_TYPE -> {
                PlaceholderViewHolder(TitleOnlyBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            // onCityClicked is handed to each locality row holder.
            LOCALITY_ITEM_VIEW_TYPE -> LocalityRowViewHolder(context, LocalityRowBinding.inflate(LayoutInflater.from(parent.context), parent, false), onCityClicked)
            else -> EmptyViewHolder(View(context))
        }
    }

    fun setLocalities(localities: List<LocalityEntity>) {
        // Example: an empty result gives one PlaceholderItem, so the item count is 1 rather than
        // 0, while three localities give three LocalityEntry items.
        super<BaseListAdapter>.setItems(if (localities.isNotEmpty()) localities.map { LocalityItem.LocalityEntry(it) } else listOf(LocalityItem.PlaceholderItem()))
    }

    private fun bindLocality(holder: LocalityViewHolder, position: Int) = holder.bind(getItem(position) as LocalityItem?)

    /**
     * Fallback for unknown view types: a bare View whose bind does nothing.
     */
    private inner class EmptyViewHolder(itemView: View) : LocalityViewHolder(itemView) {
        override fun bind(item: LocalityItem?) = Unit
    }

    /**
     * type carries the view-type constant, so the row kind is fixed when the item is created.
     */
    sealed class LocalityItem(val type: Int) {
        class PlaceholderItem : LocalityItem(PLACEHOLDER_ITEM_VIEW_TYPE)

        class LocalityEntry(val locality: LocalityEntity) : LocalityItem(LOCALITY_ITEM_VIEW_TYPE)
    }

    abstract class LocalityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: LocalityItem?)
    }

    companion object {
        /**
         * The constants are 1 and 2, so the -1 fallback never collides with them.
         */
        private const val PLACEHOLDER_ITEM_VIEW_TYPE = 1
        private const val LOCALITY_ITEM_VIEW_TYPE = 2
    }
}
