/*
 * Exposes search results as a UI state flow, driven by the search presenter's loading, success and
 * error callbacks. The presenter is released when the view model is cleared.
 */
package menu

import androidx.lifecycle.ViewModel
import app.resources2.ServiceLocator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import outcome.UiState

class MenuViewModel : ViewModel() {

    private val searchPresenter = ServiceLocator.searchPresenter

    private val state = MutableStateFlow<UiState<Any>>(UiState.Idle)
    val uiState: StateFlow<UiState<Any>> = state

    val homeUrl = "https://www.sportnews.example/"

    /**
     * The error state keeps the first non-null error among those reported, and clearSearchState
     * returns to Idle.
     */
    fun search(query: String) {
        searchPresenter.search(
            query, null,
            onLoading = { state.value = UiState.Loading },
            onSuccess = { state.value = UiState.Success(it) },
            onError = { errors -> state.value = UiState.Error(errors.filterNotNull().first()) }
        )
    }

    fun clearSearchState() {
        state.value = UiState.Idle
    }

    override fun onCleared() {
        searchPresenter.release()
    }
}
