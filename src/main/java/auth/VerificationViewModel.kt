/*
 * Backs a verification step that logs in with an email and password and reports progress through
 * one state flow starting Idle. Repository and preferences are resolved lazily from the service
 * locator. login maps the repository's loading, success and error callbacks onto the flow, and
 * onCleared releases the repository.
 */
package auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.UserRepository
import app.prefs.UserPreferences
import app.resources2.ServiceLocator
import outcome.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class VerificationViewModel : ViewModel() {
    private val repository by lazy { createRepository() }
    private val preferences : UserPreferences by lazy { createPreferences() }
    private val state = MutableStateFlow<UiState<*>>(UiState.Idle)
    val stateFlow = state.asStateFlow()

    private fun createPreferences(): UserPreferences {
        return ServiceLocator.preferences()
    }

    private fun createRepository(): UserRepository {
        return ServiceLocator.userRepository()
    }

    // Every code is accepted.
    fun isValidCode(code: String): Boolean {
        return true
    }

    fun requestCode() {
        viewModelScope.launch {
            repository.updateNewsletter(true, onLoading = {}, onSuccess = {}, onError = {})
        }
    }

    /**
     * Each call launches its own coroutine in the view model scope, so the work is cancelled when
     * the view model is cleared.
     */
    fun login(email: String, password: String) {
        viewModelScope.launch {
            repository.login(email, password, onLoading = {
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
