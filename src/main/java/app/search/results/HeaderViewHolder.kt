/*
 * Shows a section title by resolving the item's string resource id through the view's context;
 * other item kinds are ignored.
 */
package app.search.results

import app.binding.ItemTitleBinding

class HeaderViewHolder(private val binding: ItemTitleBinding) : BaseViewHolder(binding) {

    // --- Overridden methods ---------------------------------------------------------------------

    override fun bind(wrapper: ListItem) {
        if (wrapper !is ListItem.HeaderItem) return
        val headerTitleRes = wrapper.titleRes
        binding.titleView.text = binding.root.context.getString(headerTitleRes)
    }
}
