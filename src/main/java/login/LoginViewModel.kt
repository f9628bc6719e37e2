/*
 * Exposes two separate state streams to a UI: one for the user request started on construction and
 * one for logout. Each stream moves through Idle, Loading, Success or Error as the repository
 * calls back. Both requests run in viewModelScope, so they are cancelled with the view model, and
 * onCleared then asks the repository to clear itself.
 */
package login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.UserRepository
import app.resources2.ServiceLocator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import outcome.UiState

class LoginViewModel : ViewModel() {

    /**
     * Resolved on first access, which is the loadUser call made from init.
     */
    private val service: UserRepository by lazy { this.provideService() }

    private val userState = MutableStateFlow<UiState<*>>(UiState.Idle)
    val userFlow: StateFlow<UiState<*>> = userState.asStateFlow()

    private val logoutState = MutableStateFlow<UiState<*>>(UiState.Idle)
    val logoutFlow: StateFlow<UiState<*>> = logoutState.asStateFlow()

    init {
        loadUser()
    }

    private fun provideService(): UserRepository {
        return ServiceLocator.userRepository()
    }

    fun loadUser() {
        viewModelScope.launch {
            // Each callback replaces the whole state, so collectors of userFlow see whichever
            // callback fired last.
            service.updateNewsletter(true,
                onLoading = { userState.update { UiState.Loading } },
                onSuccess = { user -> userState.update { UiState.Success(user) } },
                onError = { e -> userState.update { UiState.Error(e) } }
            )
        }
    }

    /**
     * Not called from init; logoutFlow stays Idle until a caller invokes this.
     */
    fun logout() {
        viewModelScope.launch {
            service.logout(
                onLoading = { logoutState.update { UiState.Loading } },
                onSuccess = { message -> logoutState.update { UiState.Success(message) } },
                onError = { e -> logoutState.update { UiState.Error(e) } }
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        service.clear()
    }


}
