/*
 * Reacts to load results by reloading the article on success and showing a long generic-error
 * toast on failure; Idle and Loading do nothing.
 */
package fr.alrimex.edito.ui.article

import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector
import app.resources2.StringRes
import outcome.UiState

internal class LoadStateCollector(private val activity: ArticleActivity) : FlowCollector<UiState<Unit>> {
    override suspend fun emit(value: UiState<Unit>) {
        handleLoadState(value)
    }

    private fun handleLoadState(state: UiState<Unit>) {
        when (state) {
            UiState.Idle, UiState.Loading -> Unit
            is UiState.Success -> {
                // articleId must be set by now; a null id throws NullPointerException here.
                activity.viewModel.loadArticle(activity.articleId!!)
            }

            is UiState.Failure -> {
                Toast.makeText(activity, StringRes.genericError, Toast.LENGTH_LONG).show()
            }
        }
    }
}
