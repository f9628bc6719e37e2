/*
 * Handles each state of a comments refresh on the pull-to-refresh spinner, turning it on for
 * Loading and off for Failure or Success. On Failure a long toast shows the generic error. On
 * Success the article is reloaded through the view model using the activity's articleId.
 */
package fr.alrimex.edito.ui.article.comment

import android.widget.Toast
import app.resources2.StringRes
import kotlinx.coroutines.flow.FlowCollector
import outcome.UiState2

internal class CommentsRefreshCollector(private val activity: CommentsActivity) : FlowCollector<UiState2<*>> {

    override suspend fun emit(value: UiState2<*>) {
        handleRefreshState(value)
    }

    suspend fun handleRefreshState(loadState: UiState2<*>) {
        when (loadState) {
            is UiState2.Failure -> {
                activity.binding.refreshLayout.isRefreshing = false
                Toast.makeText(activity, StringRes.genericError, Toast.LENGTH_LONG).show()
            }
            UiState2.Idle -> {}
            UiState2.Loading -> activity.binding.refreshLayout.isRefreshing = true
            is UiState2.Success -> {
                activity.binding.refreshLayout.isRefreshing = false
                activity.viewModel.loadArticle(activity.articleId)
            }
        }
    }


}
