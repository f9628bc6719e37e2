/*
 * Searches topics with a GET on /search/topics, passing the query as parameter q. The base URL is
 * resolved again on every call.
 */
package datasource

import config.ApiConfig
import fr.alrimex.edito.data.topic.dto.SearchTopicsDTO
import network.RestClient

class TopicDataSource(private val restClient: RestClient) {

    suspend fun search(q: String): SearchTopicsDTO =
        restClient.makeGETRequest(
            SearchTopicsDTO.serializer(),
            url = "${ApiConfig.baseUrl()}/search/topics",
            parameters = mapOf("q" to q)
        )
}
