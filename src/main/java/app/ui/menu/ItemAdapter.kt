/*
 * Adapts a list of simple menu entities into label rows. Each row is inflated from the footer
 * layout and bound to the entity at its position. A tap on a row passes that entity's visible
 * child items to the callback given to the constructor.
 */
package app.ui.menu

import adapter.BaseAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FooterBinding2
import fr.alrimex.edito.logic.configuration.entity.SimpleMenuItemEntity

class ItemAdapter(context: Context, private val onItemClick: (List<*>) -> Unit):
    BaseAdapter<SimpleMenuItemEntity, ItemAdapter.ItemViewHolder>(
    context = context
)
{

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = FooterBinding2.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Every row uses the same concrete holder, whatever viewType is.
        return MenuItemViewHolder(binding, onClick =  onItemClick)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * Lets the adapter bind entities without depending on a concrete holder type. Entities are
     * passed as nullable.
     */
    abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: SimpleMenuItemEntity?)
    }

}
