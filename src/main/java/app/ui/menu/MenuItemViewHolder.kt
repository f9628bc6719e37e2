/*
 * Shows a menu entity's name in a row. On tap, it hands the entity's visible child items to the
 * click callback, then sends a navigation analytics event.
 */
package app.ui.menu

import ads.slugify
import android.view.View
import app.binding.FooterBinding2
import fr.alrimex.edito.logic.configuration.entity.SimpleMenuItemEntity
import analytics.Analytics

class MenuItemViewHolder(
    private val binding: FooterBinding2,
    private val onClick: (List<*>) -> Unit
) : ItemAdapter.ItemViewHolder(binding.root) {

    override fun bind(item: SimpleMenuItemEntity?) {
        // A null entity shows an empty label.
        binding.labelText.text = item?.name ?: ""
        binding.root.setOnClickListener {
            onItemTapped(viewHolder = this@MenuItemViewHolder, view = it, item = item)
        }
    }

    private fun onItemTapped(
        viewHolder: MenuItemViewHolder,
        view: View,
        item: SimpleMenuItemEntity?
    ) {

        // A null entity or null child list ends the tap here, so neither the callback nor
        // analytics fires.
        val children = item?.visibleMenuItems ?: return
        onClick(children)

        Analytics.trackEvent(
            event = "click.navigation", params = emptyMap<String, String?>()
                + ("click_chapter1" to "transverse")
                + ("click_chapter2" to "tab_bar_menu")
                + ("click" to item.name.slugify())
                + ("click_chapter3" to (item.parentName?.slugify() ?: item.name.slugify()))
        )

    }
}
