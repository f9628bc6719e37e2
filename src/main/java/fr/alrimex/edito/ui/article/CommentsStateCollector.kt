/*
 * Turns each emitted comment-list state into updates on the article screen; Idle and Loading are
 * ignored, and Failure shows a long generic-error toast.
 */
package fr.alrimex.edito.ui.article

import android.view.View
import android.widget.Toast
import fr.alrimex.edito.logic.article.entity.CommentEntity
import kotlinx.coroutines.flow.FlowCollector
import app.resources2.StringRes
import outcome.UiState

internal class CommentsStateCollector(private val activity: ArticleActivity) : FlowCollector<UiState<List<CommentEntity>>> {
    override suspend fun emit(value: UiState<List<CommentEntity>>) {
        handleCommentsState(value)
    }

    private fun handleCommentsState(state: UiState<List<CommentEntity>>) {
        when (state) {
            UiState.Idle, UiState.Loading -> Unit
            is UiState.Success -> {
                activity.binding.apply {
                    // All three empty-state views follow one rule: shown only when the list is
                    // empty, hidden otherwise.
                    ivEmpty.visibility = if (state.data.isEmpty()) View.VISIBLE else View.GONE
                    tvEmptyTitle.visibility =
                        if (state.data.isEmpty()) View.VISIBLE else View.GONE
                    tvEmptySubtitle.visibility =
                        if (state.data.isEmpty()) View.VISIBLE else View.GONE
                }
                // With a comment selected, the list is not resubmitted and only the entry with the
                // same id is highlighted; for example, a selected id 5 among ids 3 and 5
                // highlights comment 5, and no match does nothing.
                if (activity.selectedComment != null) {
                    state.data.firstOrNull { comment -> comment.commentId == activity.selectedComment?.commentId }
                        ?.let { activity.highlightComment(it) }
                } else {
                    activity.commentAdapter.submitList(state.data)
                }
            }

            is UiState.Failure -> {
                Toast.makeText(activity, StringRes.genericError, Toast.LENGTH_LONG)
                    .show()
            }
        }
    }
}
