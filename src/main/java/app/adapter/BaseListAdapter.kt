package app.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of rows of any kind; subclasses cast getItem to their own row type.
 */
abstract class BaseListAdapter(protected val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<Any?>()

    fun getItem(position: Int): Any? = items[position]

    override fun getItemCount(): Int = items.size

    /**
     * Copies the elements, so later changes to the passed list stay unseen until the next call;
     * every row rebinds.
     */
    fun setItems(list: List<Any?>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun submitList(list: List<Any?>) = setItems(list)
}
