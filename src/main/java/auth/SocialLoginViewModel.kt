/*
 * Logs in through an external provider token and exposes the stored credentials. Repository and
 * preferences are resolved lazily from the service locator. loginWithSocial forwards the token and
 * provider and maps the repository's loading, success and error callbacks onto one state flow that
 * starts Idle, and onCleared releases the repository.
 */
package auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.UserRepository
import app.prefs.UserPreferences
import app.resources2.ServiceLocator
import app.login2.LoginProvider
import outcome.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SocialLoginViewModel : ViewModel() {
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
     * Both saved values read preferences on each access and fall back to an empty string when
     * nothing is stored.
     */
    val savedEmail: String
        get() = preferences.email ?: ""

    val savedPassword: String
        get() = preferences.password ?: ""

    override fun onCleared() {
        repository.clear()
        super.onCleared()
    }

    fun loginWithSocial(token: String, social: LoginProvider) {
        viewModelScope.launch {
            repository.loginWithSocial(token, social, onLoading = {
                state.value = UiState.Loading
            }, onSuccess = {
                state.value = UiState.Success(it)
            }, onError = {
                state.value = UiState.Failure(it)
            })
        }
    }

}
