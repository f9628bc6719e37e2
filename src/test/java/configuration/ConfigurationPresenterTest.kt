/*
 * Runs ConfigurationPresenter end to end against a local BackendServer, which RestClient reaches
 * through the base URL system property. fetch completes one future from either the success or the
 * error callback and waits up to ten seconds for it. Success yields true and an error yields a
 * Throwable. Adding a path to backend.failing makes the server fail that request.
 */
package configuration

import android.app.Application
import app.configuration.ConfigurationRepository
import app.injection.getJson
import backend.BackendServer
import config.ApiConfig
import config.ApiSdk
import config.Environment
import datasource.ConfigurationDataSource
import io.ktor.client.engine.okhttp.OkHttp
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import network.HttpClientFactory
import network.RestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import prefs.LoyaltyPrefsStore

/** What the splash waits for: the configuration fetch ends in success, or in an error it can toast. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigurationPresenterTest {

    /**
     * Created with each test instance, so every test gets its own server, stopped in tearDown.
     */
    private val backend = BackendServer().start()

    @After
    fun tearDown() {
        backend.stop()
        // Clearing the property keeps this server's URL out of later test classes in the same JVM.
        System.clearProperty(ApiConfig.BASE_URL_PROPERTY)
    }

    private fun fetch(): Any {
        // Set first, ahead of ApiSdk.init and the client creation below.
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, backend.baseUrl)
        LoyaltyPrefsStore.init(RuntimeEnvironment.getApplication())
        ApiSdk.init("project", null, "004", ApiConfig(Environment.PROD, "api.example", "profil.example"))
        val rest = RestClient(HttpClientFactory.createClient(OkHttp.create(), getJson()), getJson())
        val result = CompletableFuture<Any>()
        ConfigurationPresenter(ConfigurationRepository(ConfigurationDataSource(rest)))
            .fetchConfiguration({}, { result.complete(it) }, { result.complete(it) })
        return result.get(10, TimeUnit.SECONDS)
    }

    @Test
    fun storesTheTabBarOnSuccess() {
        assertEquals(true, fetch())
        // After a successful fetch the repository holds the tab bar types in this order.
        assertEquals(listOf("#HOME", "#MENU", "#BOOKMARKED", "#ACCOUNT"), ConfigurationRepository.getAppTabBar().map { it.type })
    }

    @Test
    fun serverErrorEndsInOnError() {
        backend.failing += "configuration"
        assertTrue(fetch() is Throwable)
    }
}
