/*
 * Starts three concurrent collectors in the given scope, routing topics, non-null errors and UI
 * state to the fragment's handlers.
 */
package fr.alrimex.edito.ui.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

internal class HomeObservationCoroutine(private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    /**
     * Returns as soon as all three are launched; cancelling the scope stops every collector.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { fragment.viewModel.topicsFlow.collect(fragment::handleUiState) }
        scope.launch { fragment.viewModel.errorFlow.filterNotNull().collect(fragment::handleError) }
        scope.launch { fragment.viewModel.getUiStateFlow().collect(fragment::handleNavState) }
    }
}
