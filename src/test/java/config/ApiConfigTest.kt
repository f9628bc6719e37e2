package config

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class ApiConfigTest {

    @After
    fun tearDown() {
        System.clearProperty(ApiConfig.BASE_URL_PROPERTY)
    }

    @Test
    fun baseUrlIsTheApiHostUnlessTheSettingNamesAnother() {
        ApiSdk.init("project", "device", "004", ApiConfig(Environment.PROD, "api.example", "profil.example"))
        assertEquals("https://api.example", ApiConfig.baseUrl())

        System.setProperty(ApiConfig.BASE_URL_PROPERTY, "http://127.0.0.1:8080/")
        assertEquals("http://127.0.0.1:8080", ApiConfig.baseUrl())
    }
}
