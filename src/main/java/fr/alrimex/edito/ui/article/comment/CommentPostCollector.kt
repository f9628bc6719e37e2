/*
 * Mirrors the state of posting a comment onto the comments screen, swapping the send icon and the
 * progress bar and reporting the outcome in a long toast. As a flow collector, it passes each
 * emitted state through emit into handlePostState.
 */
package fr.alrimex.edito.ui.article.comment

import android.view.View
import android.widget.Toast
import app.resources2.StringRes
import ads.KeyboardHelper
import kotlinx.coroutines.flow.FlowCollector
import outcome.UiState2

internal class CommentPostCollector(private val activity: CommentsActivity) : FlowCollector<UiState2<*>> {

    override suspend fun emit(value: UiState2<*>) {
        handlePostState(value)
    }

    suspend fun handlePostState(postState: UiState2<*>) {
        when (postState) {
            is UiState2.Failure -> {
                activity.binding.imageView.visibility = View.VISIBLE
                activity.binding.progressBar.visibility = View.GONE
                // Falls back to the generic error string when the error carries no message.
                Toast.makeText(activity, postState.error.message ?: activity.getString(StringRes.genericError), Toast.LENGTH_LONG).show()
            }
            // Idle changes nothing, so the views keep whatever the last state set.
            UiState2.Idle -> {}
            UiState2.Loading -> {
                activity.binding.imageView.visibility = View.GONE
                activity.binding.progressBar.visibility = View.VISIBLE
            }
            is UiState2.Success -> {
                activity.binding.imageView.visibility = View.VISIBLE
                activity.binding.progressBar.visibility = View.GONE
                // ✅ Vider le champ après succès
                activity.binding.searchInput.text?.clear()
                KeyboardHelper.hideKeyboard(activity)
                Toast.makeText(activity, postState.message.toString(), Toast.LENGTH_LONG).show()
            }
        }
    }
}
