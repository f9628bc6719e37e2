package config

/**
 * Hosts of the backend. baseUrl() is https://<api> unless the system property api.baseUrl names
 * another base URL (tests and the start command point it at the local backend stand-in).
 */
data class ApiConfig(
    val environment: Environment,
    val api: String,
    val profil: String,
) {
    companion object {
        const val BASE_URL_PROPERTY = "api.baseUrl"

        fun baseUrl(): String =
            System.getProperty(BASE_URL_PROPERTY)?.trimEnd('/') ?: "https://${ApiSdk.configuration.api}"
    }
}
