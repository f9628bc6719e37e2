package fr.alrimex.edito

import app.resources2.ServiceLocator
import backend.BackendServer
import config.ApiConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The application named by the manifest starts, and every ServiceLocator accessor resolves through
 * the real DI graph.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun tearDown() {
        System.clearProperty(ApiConfig.BASE_URL_PROPERTY)
    }

    @Test
    fun applicationStartsAndHandsOutItsServices() {
        // Robolectric builds the application class that the manifest names.
        assertTrue(RuntimeEnvironment.getApplication() is RugbyramaApplication)
        // The DI singletons keep the first base URL of the JVM: the backend stand-in's, whose port later ones take.
        val backend = BackendServer().start()
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, backend.baseUrl)
        // Checks that ApiConfig reads its base URL from this property before any service is
        // resolved.
        assertEquals(backend.baseUrl, ApiConfig.baseUrl())

        // Each accessor is evaluated here, so one that throws fails the test.
        listOf(
            ServiceLocator.configurationPresenter,
            ServiceLocator.userPresenter,
            ServiceLocator.articlePresenter,
            ServiceLocator.userCustomizationPresenter,
            ServiceLocator.topicPresenter,
            ServiceLocator.homePresenter,
            ServiceLocator.searchPresenter,
            ServiceLocator.preferences(),
        ).forEach { assertTrue(it != null) }

        // Presenters are built per lookup; the stores behind them are shared.
        assertNotSame(ServiceLocator.userRepository(), ServiceLocator.userRepository())
        // The same preferences instance comes back on every call.
        assertSame(ServiceLocator.preferences(), ServiceLocator.preferences())
        backend.stop()
    }
}
