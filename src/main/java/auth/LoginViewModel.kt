/*
 * Exposes a registration call and the stored email and password to the UI. Repository and
 * preferences come lazily from the service locator, and register reports Loading, Success or
 * Failure through one state flow that starts Idle.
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

class LoginViewModel : ViewModel() {
    private val repository by lazy { createRepository() }
    private val state = MutableStateFlow<UiState<*>>(UiState.Idle)
    val stateFlow = state.asStateFlow()
    private val preferences : UserPreferences by lazy { createPreferences() }

    private fun createPreferences(): UserPreferences {
        return ServiceLocator.preferences()
    }

    private fun createRepository(): UserRepository {
        return ServiceLocator.userRepository()
    }

    /**
     * Falls back to an empty string when no email is stored, so callers never get null; password
     * below behaves the same way.
     */
    val email: String
        get() = preferences.email ?: ""

    val password: String
        get() = preferences.password ?: ""

    /**
     * Clearing reads the lazy repository, so it is created here even if no call ever used it.
     */
    override fun onCleared() {
        repository.clear()
        super.onCleared()
    }

    /**
     * A Success here carries Unit, not whatever value the repository passes to its success
     * callback.
     */
    fun register(email: String, password: String, password2: String, newsletter: Boolean) {
        viewModelScope.launch {
            repository.register(email, password, password2, newsletter, onLoading = {
                state.value = UiState.Loading
            }, onSuccess = {
                state.value = UiState.Success(Unit)
            }, onError = {
                state.value = UiState.Failure(it)
            })
        }
    }
}
