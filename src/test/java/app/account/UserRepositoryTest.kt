/*
 * Runs the user repository against a local test backend under Robolectric, checking login, profile
 * update and reload, logout, and how errors reach the error callback. Each test wraps a
 * callback-style repository call in await, which turns the two callbacks into one blocking result.
 * setUp must keep its order: the backend starts, its URL is published as a system property, then
 * the preferences store and SDK are initialised, and only then is the repository's client chain
 * built.
 */
package app.account

import android.os.Looper
import app.injection.getJson
import backend.BackendServer
import config.ApiConfig
import config.ApiSdk
import config.Environment
import fr.alrimex.edito.core.rest.exception.KnownRestException
import fr.alrimex.edito.data.user.UserDataSource
import fr.alrimex.edito.logic.user.UserManager
import fr.alrimex.edito.logic.user.entity.UserEntity
import io.ktor.client.engine.okhttp.OkHttp
import java.time.LocalDate
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import network.HttpClientFactory
import network.RestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.LoyaltyPrefsStore
import session.FeatureFlags

@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {
    private lateinit var backend: BackendServer
    private lateinit var repository: UserRepository

    /**
     * The future takes whichever callback fires first, and later completions are ignored. Up to
     * 1000 rounds each idle the main looper and sleep 10 ms while the future is pending, which
     * gives the callbacks roughly ten seconds.
     */
    private fun <T> await(call: ((T) -> Unit, (Throwable) -> Unit) -> Unit): T {
        val result = CompletableFuture<T>()
        call({ result.complete(it) }, { result.completeExceptionally(it) })
        // The repository calls back on the main thread
        repeat(1000) { if (!result.isDone) shadowOf(Looper.getMainLooper()).idle().also { Thread.sleep(10) } }
        // A zero timeout adds no wait of its own. An error callback surfaces here as an
        // ExecutionException wrapping the reported Throwable, which is why the tests read .cause.
        // No callback at all ends in a TimeoutException.
        return result.get(0, TimeUnit.SECONDS)
    }

    @Before
    fun setUp() {
        backend = BackendServer().start()
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, backend.baseUrl)
        LoyaltyPrefsStore.init(RuntimeEnvironment.getApplication())
        ApiSdk.init("project", null, "004", ApiConfig(Environment.PROD, "api.example", "profil.example"))
        repository = UserRepository(UserManager(UserDataSource(RestClient(HttpClientFactory.createClient(OkHttp.create(), getJson()), getJson()))))
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun aProfileEditIsStoredByTheServerAndShownOnReloadThenLogOut() {
        // Logging in first gives the update below a session to act on.
        await<Any?> { ok, ko -> repository.login("marie.martin@example.com", "Essai2026", {}, ok, ko) }
        val updated = await<Any?> { ok, ko ->
            repository.updateProfile(firstName = "Marie", lastName = "Durand", gender = "Mme", birthDate = LocalDate.of(1990, 3, 15),
                onLoading = {}, onSuccess = ok, onError = ko)
        } as UserEntity
        assertEquals("Durand", updated.lastName)
        val reloaded = await<Any?> { ok, ko -> repository.loadCurrentUser({}, ok, ko) } as UserEntity
        assertEquals(listOf("Durand", "Mme", LocalDate.of(1990, 3, 15)), listOf(reloaded.lastName, reloaded.title, reloaded.birthday))
        // A successful update is also mirrored into the global FeatureFlags.user.
        assertEquals("Durand", FeatureFlags.user?.lastName)
        // The account tab's log out
        await<Any?> { ok, ko -> repository.logout({}, ok, ko) }
        assertEquals(null, FeatureFlags.user)
    }

    @Test
    fun aFailureWhileHandlingTheResultIsReportedAsAnError() {
        val error = runCatching {
            // Here the success callback itself throws. The test expects that exception to reach
            // the error callback, so it arrives as the cause of the future's exception.
            await<Any?> { _, ko -> repository.login("marie.martin@example.com", "Essai2026", {}, { throw IllegalStateException("not shown") }, ko) }
        }
        assertEquals("not shown", error.exceptionOrNull()?.cause?.message)
    }

    @Test
    fun aProfileEditWithoutSessionFails() {
        // No login happened in this test, so the server refuses the edit.
        val error = runCatching { await<Any?> { ok, ko -> repository.updateProfile(lastName = "X", onLoading = {}, onSuccess = ok, onError = ko) } }
        assert(error.exceptionOrNull()?.cause is KnownRestException)
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheMappedError() {
        val error = runCatching { await<Any?> { ok, ko -> repository.login("marie.martin@example.com", "faux", {}, ok, ko) } }
        assertEquals(KnownRestException.KnownError.WRONG_CREDENTIALS, (error.exceptionOrNull()?.cause as KnownRestException).knownError)
        // A refused login leaves no global user behind.
        assertEquals(null, FeatureFlags.user)
    }
}
