package adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of rows of any kind, with the screen's context for the rows that start activities.
 */
abstract class ItemListAdapter(protected val hostContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows may be of mixed types; filterItems casts unchecked, so T must fit every row the
     * predicate sees. A null row is never returned.
     */
    private val items = mutableListOf<Any?>()

    fun getItem(position: Int): Any? = items.getOrNull(position)

    override fun getItemCount(): Int = items.size

    fun setItems(list: List<Any?>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The rows the predicate keeps, with their positions.
     */
    fun <T> filterItems(predicate: (T?) -> Boolean): List<Pair<Int, T?>> =
        @Suppress("UNCHECKED_CAST")
        items.mapIndexedNotNull { index, item -> (item as T?).takeIf(predicate)?.let { index to it } }
}
