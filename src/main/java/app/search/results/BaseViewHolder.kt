/*
 * Lets the adapter treat every row holder as one type that is bound from a ListItem.
 */
package app.search.results

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(wrapper: ListItem)
}
