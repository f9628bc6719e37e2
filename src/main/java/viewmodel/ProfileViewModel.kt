/*
 * Exposes the user's profile and an account request to the screen as two read-only state flows,
 * each driven by the repository's loading, success and error callbacks. Loading and updating both
 * write to the profile flow. Each sets Loading first, then Success with the user and a flag (false
 * after a load, true after an update), or Failure. sendAccountRequest reads the user from the
 * profile flow's current Success, so it only carries an email and user id once a load or update
 * has succeeded.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.account.UserRepository
import app.resources2.ServiceLocator
import fr.alrimex.edito.logic.user.entity.UserEntity
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import outcome.UiState2

class ProfileViewModel : ViewModel() {
    /**
     * Resolved on first use. If no load, update or request ran before, onCleared is what first
     * resolves it from the service locator.
     */
    private val repository: UserRepository by lazy { ServiceLocator.userRepository() }
    /**
     * Holds the user paired with the update flag described below. It starts Idle until loadProfile
     * or updateProfile runs.
     */
    private val profile = MutableStateFlow<UiState2<Pair<UserEntity, Boolean>>>(UiState2.Idle)
    val profileState = profile.asStateFlow()
    /**
     * Holds the message string returned by sendAccountRequest, which may be null.
     */
    private val accountRequest = MutableStateFlow<UiState2<String?>>(UiState2.Idle)
    val accountRequestState = accountRequest.asStateFlow()

    override fun onCleared() {
        repository.clear()
        super.onCleared()
    }

    fun loadProfile() {
        repository.loadCurrentUser(onLoading = { profile.value = UiState2.Loading },
            onSuccess = { profile.value = UiState2.Success((it as UserEntity) to false) },
            onError = { profile.value = UiState2.Failure(it) })
    }

    /**
     * The second of the pair tells the screen that the profile comes back from an update.
     */
    fun updateProfile(
        pseudo: String?, title: String?, lastName: String?, firstName: String?, email: String?,
        zipCode: String?, city: String?, birthDate: LocalDate?
    ) {
        // The title argument is passed on as gender. An update result that is not a UserEntity
        // resets the state to Idle rather than Failure.
        repository.updateProfile(firstName = firstName, lastName = lastName, zipCode = zipCode, city = city,
            gender = title, birthDate = birthDate, pseudo = pseudo, email = email,
            onLoading = { profile.value = UiState2.Loading },
            onSuccess = { user -> profile.value = (user as? UserEntity)?.let { UiState2.Success(it to true) } ?: UiState2.Idle },
            onError = { profile.value = UiState2.Failure(it) })
    }

    fun sendAccountRequest() {
        // This is null unless the profile state is currently Success, and the map then sends null
        // for both the email and the user_id.
        val user = profile.value.let { it as? UiState2.Success }?.data?.first
        // Success carries the response's "message" text. It is null when the body is not a
        // JsonObject, has no "message" key, or holds JSON null there.
        repository.sendPostData(mutableMapOf("email" to user?.email, "user_id" to user?.userId),
            onLoading = { accountRequest.value = UiState2.Loading },
            onSuccess = { accountRequest.value = UiState2.Success((it as? JsonObject)?.get("message")?.jsonPrimitive?.contentOrNull) },
            onError = { accountRequest.value = UiState2.Failure(it) })
    }
}
