/*
 * Drives the pull-to-refresh spinner from the state of loading comments: Loading shows it, while
 * Failure and Success hide it. Failure also shows the generic error toast. Success asks the view
 * model to load the article again for the activity's articleId.
 */
package fr.alrimex.edito.ui.article.comment

import android.widget.Toast
import app.resources2.StringRes
import kotlinx.coroutines.flow.FlowCollector
import outcome.UiState2

internal class CommentsLoadCollector(private val activity: CommentsActivity) : FlowCollector<UiState2<*>> {

    override suspend fun emit(value: UiState2<*>) {
        handleLoadState(value)
    }

    suspend fun handleLoadState(loadState: UiState2<*>) {
        when (loadState) {
            is UiState2.Failure -> {
                activity.binding.refreshLayout.isRefreshing = false
                Toast.makeText(activity, StringRes.genericError, Toast.LENGTH_LONG).show()
            }
            // Idle leaves the spinner as it is.
            UiState2.Idle -> {}
            UiState2.Loading -> activity.binding.refreshLayout.isRefreshing = true
            is UiState2.Success -> {
                activity.binding.refreshLayout.isRefreshing = false
                activity.viewModel.loadArticle(activity.articleId)
            }
        }
    }


}
