/*
 * Base RecyclerView adapter over a replaceable list of typed items; subclasses bind rows, while
 * setItems copies the new list and redraws every row.
 */
package adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T, VH : RecyclerView.ViewHolder>(val context: Context) : RecyclerView.Adapter<VH>() {

    private val items = mutableListOf<T>()

    override fun getItemCount() = items.size

    /**
     * Gives null for a position outside the list instead of throwing.
     */
    fun getItem(position: Int): T? = items.getOrNull(position)

    fun setItems(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun clearItems() = setItems(emptyList())
}
