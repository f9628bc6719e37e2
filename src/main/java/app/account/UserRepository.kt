/*
 * Wraps UserManager account operations (session load and refresh, sign-up, the login variants,
 * logout, profile and opt-in updates, raw post data) as coroutines, each launched in the scope
 * inherited from ScopedCollector. Every launching method builds or obtains a flow, then hands it
 * to collectSafely together with the caller's onLoading, onSuccess and onError callbacks. The
 * returned Job lets the caller cancel or await that one operation. Some methods adapt the success
 * value first, by filtering nulls, dropping the emitted value or replacing it with Unit.
 * isLoggedIn alone is synchronous and reads FeatureFlags instead of the manager.
 */
package app.account

import session.FeatureFlags
import fr.alrimex.edito.logic.user.UserManager
import java.time.LocalDate
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import fr.alrimex.edito.logic.user.entity.UserEntity
import fr.alrimex.edito.logic.user.invokeCollect
import app.scope.CoroutineContexts
import app.scope.ScopedCollector
import app.login2.LoginProvider
import kotlinx.datetime.toKotlinLocalDate

/**
 * The scope comes from CoroutineContexts.defaultScope(), so all jobs launched here share that
 * scope's context and lifetime.
 */
class UserRepository(
    private val userManager: UserManager
) : ScopedCollector(CoroutineContexts.defaultScope()) {
    
    fun loadCurrentUser(
        onLoading: () -> Unit,
        onSuccess: (Any?) -> Unit,
        onError: (Throwable) -> Unit
    ): Job = scope.launch {
        // The flow's own collector is passed to invokeCollect, so any value onSuccess sees must be
        // emitted into it; fromRemote is fixed to true here.
        flow<UserEntity> { userManager.invokeCollect(this, fromRemote = true) }.collectSafely(
            onLoading = onLoading,
            onSuccess = onSuccess,
            onError = onError
        )
    }
    
    fun refreshUser(
        shouldThrowOnServerError: Boolean,
        onLoading: () -> Unit,
        onSuccess: (fr.alrimex.edito.logic.user.entity.UserEntity) -> Unit,
        onError: (Throwable) -> Unit
    ): Job = scope.launch {
        // filterNotNull drops null emissions, which lets onSuccess take a non-null UserEntity; if
        // refreshSession only emits null, onSuccess is never called.
        userManager.refreshSession(shouldThrowOnServerError).filterNotNull().collectSafely(
            onLoading = onLoading,
            onSuccess = onSuccess,
            onError = onError
        )
    }

    fun register(
        email: String,
        password: String,
        password2: String,
        newsletter: Boolean,
        onLoading: () -> Unit,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ): Job = scope.launch {
        // The third argument is always null, and password2 is not passed on.
        userManager.createUser(email, password, null, newsletter).collectSafely(
            onLoading = onLoading,
            // The emitted flag is ignored; only completion is reported.
            onSuccess = { _ -> onSuccess() },
            onError = onError
        )
    }

    fun logout(
        onLoading: () -> Unit,
        onSuccess: (Any?) -> Unit,
        onError: (Throwable) -> Unit
    ): Job = scope.launch {
        userManager.logout().collectSafely(
            onLoading = onLoading,
            onSuccess = onSuccess,
            onError = onError
        )
    }

    fun updateNewsletter(
        subscribed: Boolean,
        onLoading: () -> Unit,
        onSuccess: (UserEntity) -> Unit,
        onError: (Throwable) -> Unit
    ): Job = scope.launch {
        // Same builder as loadCurrentUser, but fromRemote takes the subscribed flag, so false
        // gives fromRemote = false.
        flow<UserEntity> { userManager.invokeCollect(this, fromRemote = subscribed) }.collectSafely(
            onLoading = onLoading,
            onSuccess = onSuccess,
            onError = onError
        )
    }

    /**
     * Reads session state from FeatureFlags without touching userManager or launching a job.
     */
    fun isLoggedIn(): Boolean {
        return FeatureFlags.isLoggedIn()
    }

    fun login(
        email: String,
        password: String,
        onLoading: () -> Unit,
        onSuccess: (Any?) -> Unit,
        onError: (Throwable) -> Unit
    ): Job = scope.launch {
        userManager.logInUser(email, password).collectSafely(
            onLoading = onLoading,
            onSuccess = onSuccess,
            onError = onError
        )
    }

    fun verifyCode(
        code: String,
        onLoading: () -> Unit,
        onSuccess: (Any?) -> Unit,
        onError: (Throwable) -> Unit
    ): Job = scope.launch {
        // Whatever logInWithToken emits is replaced by Unit before reaching onSuccess.
        userManager.logInWithToken(code).collectSafely(
            onLoading = onLoading,
            onSuccess = { onSuccess(Unit) },
            onError = onError
        )
    }

    fun loginWithSocial(
        token: String,
        social: LoginProvider,
        onLoading: () -> Unit,
        onSuccess: (Any?) -> Unit,
        onError: (Throwable) -> Unit
    ): Job = scope.launch {
        // Token and provider are forwarded unchanged, and the emitted value is again reduced to
        // Unit.
        userManager.logInWithProvider(token, social).collectSafely(
            onLoading = onLoading,
            onSuccess = { onSuccess(Unit) },
            onError = onError
        )
    }

    fun checkUsername(
        username: String,
        onLoading: () -> Unit,
        onSuccess: (Any?) -> Unit,
        onError: (Throwable) -> Unit
    ): Job = scope.launch {
        // The username goes to recoverPassWord, and onSuccess receives Unit, not the emitted
        // value.
        userManager.recoverPassWord(username).collectSafely(
            onLoading = onLoading,
            onSuccess = { onSuccess(Unit) },
            onError = onError
        )
    }

    fun updateOptIns(
        optins: Map<String, Any>,
        onLoading: () -> Unit,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ): Job = scope.launch {
        // Each opt-in value is stringified, e.g. true becomes "true" and 3 becomes "3". With no
        // current user the exception is thrown inside the coroutine before collectSafely runs, so
        // onError is not invoked for it.
        userManager.invokeCollect(FeatureFlags.user ?: throw IllegalStateException("No current user"), optins.mapValues { it.value.toString() }).collectSafely(
            onLoading = onLoading,
            // The emitted flag is ignored; only completion is reported.
            onSuccess = { _ -> onSuccess() },
            onError = onError
        )
    }

    fun updateProfile(
        firstName: String? = null,
        lastName: String? = null,
        phone: String? = null,
        address: String? = null,
        zipCode: String? = null,
        city: String? = null,
        country: String? = null,
        gender: String? = null,
        birthDate: LocalDate? = null,
        avatarUrl: String? = null,
        onLoading: () -> Unit,
        onSuccess: (Any?) -> Unit,
        onError: (Throwable) -> Unit,
        password: String? = null,
        pseudo: String? = null,
        email: String? = null
    ): Job = scope.launch {
        // Converts java.time.LocalDate to the kotlinx-datetime type updateUserPost expects; a null
        // birthDate stays null.
        val kxBirth = birthDate?.toKotlinLocalDate()
        // gender is sent as title and zipCode as postalCode, while inseecode is always null;
        // phone, address, country and avatarUrl are not sent.
        userManager.updateUserPost(
            pseudo = pseudo,
            title = gender,
            firstName = firstName,
            lastName = lastName,
            email = email,
            inseecode = null,
            postalCode = zipCode,
            city = city,
            birthDate = kxBirth,
            password = password
        ).collectSafely(
            onLoading = onLoading,
            onSuccess = onSuccess,
            onError = onError
        )
    }

    fun sendPostData(
        data: MutableMap<String?, Any?>,
        onLoading: () -> Unit,
        onSuccess: (Any?) -> Unit,
        onError: (Throwable) -> Unit
    ): Job = scope.launch {
        // The map is passed as is, including any null keys or values.
        userManager.sendPostData(data).collectSafely(
            onLoading = onLoading,
            onSuccess = onSuccess,
            onError = onError
        )
    }
}
