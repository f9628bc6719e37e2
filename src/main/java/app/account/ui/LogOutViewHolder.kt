/*
 * Binds the log-out row of the account list: for a LogOutItem it makes the whole row clickable and
 * passes each click to the callback given by its creator.
 */
package app.account.ui

import android.view.View
import app.binding.IconTextBinding

class LogOutViewHolder(
    private val binding: IconTextBinding,
    private val onLogOutClick: () -> Unit
) : AccountSection.SectionViewHolder(binding.root) {

    override fun bind(item: AccountSection.SectionItem) {
        when (item) {
            is AccountSection.SectionItem.LogOutItem -> {
                binding.root.setOnClickListener { handleLogOutClick(it) }
            }
            else -> {}
        }
    }

    private fun handleLogOutClick(view: View) {
        onLogOutClick()
    }
}
