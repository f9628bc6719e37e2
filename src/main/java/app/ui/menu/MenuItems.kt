/*
 * Defines the menu list's rows (a banner, a header, or a named set of links) and the holder
 * contract that binds one Item.
 */
package app.ui.menu

import android.view.View
import androidx.recyclerview.widget.RecyclerView

object MenuItems {

    sealed class Item {
        data class Banner(val backgroundColor: String?, val imageUrl: String?) : Item()
        data class Header(val name: String) : Item()
        data class Link(val name: String, val links: List<String>) : Item()
    }

    abstract class Holder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: Item)
    }
}
