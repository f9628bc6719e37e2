/*
 * Starts a configuration fetch and a current-user load together, then folds both callback results
 * into a single UiState that the UI observes. Each callback API is wrapped in a callbackFlow. Each
 * flow holds the job it started and cancels that job when its collector stops. The two
 * repositories come from ServiceLocator on first access and are cancelled in onCleared.
 */
package app.login

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fr.alrimex.edito.logic.user.entity.UserEntity
import app.account.UserRepository
import analytics.Analytics
import configuration.ConfigurationPresenter
import app.resources2.ServiceLocator
import outcome.UiState
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ConfigViewModel : ViewModel() {

    private val repository: ConfigurationPresenter by lazy { buildRepository() }
    private val settings: UserRepository by lazy { buildSettings() }

    private val stateFlow = MutableStateFlow<UiState<*>>(UiState.Idle)
    val state: StateFlow<UiState<*>> = stateFlow.asStateFlow()

    private fun buildRepository(): ConfigurationPresenter {
        val provider = ServiceLocator.configurationRepository()
        return provider
    }

    private fun buildSettings(): UserRepository {
        val settings = ServiceLocator.userRepository()
        return settings
    }

    fun startConfiguration() {
        Log.v("LOG-LOG+", ">>> Lancement Configuration")
        viewModelScope.launch {
            // combine emits nothing until each callbackFlow has sent at least one value. After
            // that, any new value from either side re-runs the when block.
            combine(
                callbackFlow {
                    val job = repository.fetchConfiguration(
                        { trySend(UiState.Loading) },
                        { trySend(UiState.Success(true)) },
                        { trySend(UiState.Error(it)) }
                    )
                    // awaitClose keeps the flow open while callbacks arrive. The fetch job is
                    // cancelled only when viewModelScope ends the collection.
                    awaitClose { job.cancel() }
                },
                callbackFlow {
                    val job = settings.loadCurrentUser(
                        { trySend(UiState.Loading) },
                        { user ->
                            (user as? UserEntity)?.let { Analytics.setUser(it) }
                            trySend(UiState.Success(true))
                        },
                        { trySend(UiState.Error(it)) }
                    )
                    awaitClose { job.cancel() }
                }
            ) { a, b ->
                    // The first flow's state drives the combined state
                    when {
                        a is UiState.Loading && b is UiState.Loading -> stateFlow.update { UiState.Loading }

                        // Success waits only while the user load is still loading. For example,
                        // a=Success with b=Error still yields Success(true).
                        a is UiState.Success && b !is UiState.Loading -> stateFlow.update { UiState.Success(true) }

                        // User-load errors alone never reach the state. With a=Loading and
                        // b=Error, no branch matches and the state stays unchanged.
                        a is UiState.Error -> stateFlow.update { UiState.Error((a).throwable) }
                    }
            }
            .collect()
        }
    }

    override fun onCleared() {
        repository.cancel()
        settings.cancel()
        super.onCleared()
    }
}
