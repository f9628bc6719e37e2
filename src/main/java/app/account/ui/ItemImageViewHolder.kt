/*
 * Binds an icon row: the image, caption and click action come from an IconItem.
 */
package app.account.ui

import android.content.Context
import app.binding.ItemImageBinding

class ItemImageViewHolder(
    private val context: Context,
    private val binding: ItemImageBinding
) : AccountSection.SectionViewHolder(binding.root) {

    override fun bind(item: AccountSection.SectionItem) {
        // Any other item type leaves the row's views as they were, so a recycled row keeps its
        // earlier content.
        if (item is AccountSection.SectionItem.IconItem) {
            binding.icon.setImageResource(item.iconRes)
            binding.caption.text = item.title
            binding.root.setOnClickListener { item.onClick() }
        }
    }
}
