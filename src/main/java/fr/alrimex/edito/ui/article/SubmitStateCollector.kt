/*
 * Handles comment-submission results: success reloads the article by its id, failure shows a long
 * generic-error toast, and Idle and Loading are ignored.
 */
package fr.alrimex.edito.ui.article

import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector
import app.resources2.StringRes
import outcome.UiState

internal class SubmitStateCollector(private val activity: ArticleActivity) : FlowCollector<UiState<Unit>> {
    override suspend fun emit(value: UiState<Unit>) {
        handleSubmitState(value)
    }

    private fun handleSubmitState(state: UiState<Unit>) {
        when (state) {
            UiState.Idle, UiState.Loading -> Unit
            is UiState.Success -> {
                // Requires a non-null articleId; otherwise the non-null assertion throws
                // NullPointerException.
                activity.viewModel.loadArticle(activity.articleId!!)
            }

            is UiState.Failure -> {
                Toast.makeText(activity, StringRes.genericError, Toast.LENGTH_LONG)
                    .show()
            }
        }
    }
}
