/*
 * Drives a password reset screen through two independent state flows, both starting Idle.
 * requestCode loads the current user and reports through the second flow, while resetPassword
 * checks a username and reports through the first. The repository comes lazily from the service
 * locator and is cleared with the view model.
 */
package auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.UserRepository
import app.resources2.ServiceLocator
import outcome.UiState
import outcome.UiState2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ResetPasswordViewModel : ViewModel() {
    private val repository by lazy { createRepository() }
    private val state = MutableStateFlow<UiState<*>>(UiState.Idle)
    val stateFlow = state.asStateFlow()
    /**
     * On success this flow holds a Pair whose first element is always false and whose second is
     * the loaded user result.
     */
    private val state2 = MutableStateFlow<UiState2<Pair<*, *>>>(UiState2.Idle)
    val stateFlow2 = state2.asStateFlow()

    private fun createRepository(): UserRepository {
        return ServiceLocator.userRepository()
    }

    fun requestCode() {
        viewModelScope.launch {
            repository.loadCurrentUser(onLoading = {
                state2.value = UiState2.Loading
            }, onSuccess = {
                state2.value = UiState2.Success(Pair(false, it))
            }, onError = {
                state2.value = UiState2.Failure(it)
            })
        }
    }

    fun resetPassword(email: String) {
        viewModelScope.launch {
            repository.checkUsername(email, onLoading = {
                state.value = UiState.Loading
            }, onSuccess = {
                state.value = UiState.Success(it)
            }, onError = {
                state.value = UiState.Failure(it)
            })
        }
    }

    override fun onCleared() {
        repository.clear()
        super.onCleared()
    }

}
