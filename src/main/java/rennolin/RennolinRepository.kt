/*
 * Fetches records for a locality from the configured API and returns only the response's data
 * part.
 */
package rennolin

import config.ApiConfig
import fr.alrimex.edito.data.rennolin.dto.RennolinDTO
import network.RestClient

class RennolinRepository(private val restClient: RestClient) {

    /**
     * Computed once, when the repository is created.
     */
    private val baseUrl: String = ApiConfig.baseUrl() + "/p"

    suspend fun fetchByLocality(locality: String?) =
        restClient
            .get(baseUrl + "/avisdeces", mapOf("locality" to locality), RennolinDTO.serializer())
            .data

}
