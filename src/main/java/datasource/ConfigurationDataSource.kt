/*
 * Fetches the configuration with a GET on the base URL plus /configuration, decoded with
 * ConfigurationDTO's serializer.
 */
package datasource

import config.ApiConfig
import fr.alrimex.edito.data.configuration.dto.ConfigurationDTO
import network.RestClient

class ConfigurationDataSource(private val restClient: RestClient) {

    /**
     * The base URL is read once at construction, so a later change to the base URL property or to
     * the SDK configuration does not reach an existing instance.
     */
    private val baseUrl = ApiConfig.baseUrl()

    suspend fun getConfiguration(): ConfigurationDTO =
        restClient.makeGETRequest(
            ConfigurationDTO.serializer(),
            url = "$baseUrl/configuration",
            parameters = emptyMap()
        )
}
