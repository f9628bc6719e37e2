/*
 * Binds an IconActionItem support row. It shows the title in firstText and the icon resource in
 * image, and tapping the row runs the item's onClick. Other SupportItem types are ignored.
 */
package app.account.ui

import android.content.Context
import android.view.View
import app.binding.ImageTextBinding

class IconItemViewHolder(
    private val context: Context,
    private val binding: ImageTextBinding
) : SupportAdapter.SupportViewHolder(binding.root) {

    override fun bind(item: SupportAdapter.SupportItem) {
        if (item is SupportAdapter.SupportItem.IconActionItem) {
            binding.firstText.setText(item.title)
            binding.root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    onIconClick(item, view)
                }
            })
            // The icon is set from a drawable resource id held by the item.
            binding.image.setImageResource(item.icon)
            // Rotation is reset to zero on every bind, so a reused view shows the icon upright
            // whatever its earlier state.
            binding.image.rotation = 0f
        }
    }

    private fun onIconClick(item: SupportAdapter.SupportItem.IconActionItem, view: View) {
        item.onClick()
    }
}
