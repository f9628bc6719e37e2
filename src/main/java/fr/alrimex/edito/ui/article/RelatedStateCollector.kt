/*
 * Feeds successful related-article lists into the activity's related adapter; Idle, Loading and
 * Failure all leave the shown list unchanged.
 */
package fr.alrimex.edito.ui.article

import fr.alrimex.edito.logic.article.entity.ArticleEntity
import kotlinx.coroutines.flow.FlowCollector
import outcome.UiState

internal class RelatedStateCollector(private val activity: ArticleActivity) : FlowCollector<UiState<List<ArticleEntity.RelatedArticle>>> {
    override suspend fun emit(value: UiState<List<ArticleEntity.RelatedArticle>>) {
        handleRelatedState(value)
    }

    private fun handleRelatedState(state: UiState<List<ArticleEntity.RelatedArticle>>) {
        when (state) {
            UiState.Idle, UiState.Loading -> Unit
            is UiState.Success -> {
                // Each success replaces the adapter's list whole, even with an empty list.
                activity.relatedAdapter.submitList(state.data)
            }

            is UiState.Failure -> Unit
        }
    }
}
