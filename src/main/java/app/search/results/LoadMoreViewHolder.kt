/*
 * A row with a single button whose click calls the supplied callback; the item carries no data, so
 * bind only attaches the listener, whatever ListItem it gets.
 */
package app.search.results

import android.view.View
import app.binding.FrameButtonBinding

class LoadMoreViewHolder(
    private val binding: FrameButtonBinding,
    private val onLoadMoreClick: () -> Unit,
) : BaseViewHolder(binding) {

    // --- Overridden methods ---------------------------------------------------------------------

    override fun bind(wrapper: ListItem) {
        binding.actionButton.setOnClickListener {
            onLoadMoreClicked(it)
        }
    }

    // --- Internal actions -----------------------------------------------------------------------

    private fun onLoadMoreClicked(view : View) {
        onLoadMoreClick()
    }
}
