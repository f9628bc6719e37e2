/*
 * Binds an ActionItem support row: firstText shows the item's title, and tapping anywhere on the
 * row runs the item's onClick. Other SupportItem types are ignored.
 */
package app.account.ui

import android.content.Context
import android.view.View
import app.binding.ImageTextBinding

class ActionItemViewHolder(
    private val context: Context,
    private val binding: ImageTextBinding
) : SupportAdapter.SupportViewHolder(binding.root) {

    override fun bind(item: SupportAdapter.SupportItem) {
        if (item is SupportAdapter.SupportItem.ActionItem) {
            binding.firstText.setText(item.title)
            // Each bind installs a new listener that captures the current item. A recycled row
            // therefore triggers the callback of the item it now shows.
            binding.root.setOnClickListener(object : View.OnClickListener {
                private fun onActionClick(item: SupportAdapter.SupportItem.ActionItem, view: View) {
                    item.onClick()
                }

                override fun onClick(view: View) {
                    onActionClick(item, view)
                }
            })
        }
    }
}
