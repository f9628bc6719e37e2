/*
 * Wraps the article endpoints of the REST API. Each suspend method builds a URL under the
 * configured base, a query-parameter map and usually a response key. It then hands them, with a
 * kotlinx serializer, to RestClient.makeGETRequest, which returns the decoded DTO or list. Null
 * optional arguments are left out of the query rather than sent empty.
 */
package app.comments

import config.ApiConfig
import fr.alrimex.edito.data.article.dto.ArticleDTO
import fr.alrimex.edito.data.article.dto.LiveItemDTO
import fr.alrimex.edito.data.article.dto.ResponseTopicDTO
import kotlinx.serialization.builtins.ListSerializer
import app.log.LogTags
import network.RestClient

class ArticleApiClient(private val restClient: RestClient) {

    /**
     * Computed once at construction, so a later change in ApiConfig's base URL is not seen by this
     * instance.
     */
    private val baseUrl = ApiConfig.baseUrl()+"/articles"

    suspend fun getArticle(articleId: String): ArticleDTO {
        val responseKey = "article"
        val url = "$baseUrl/read"
        val parameters = mapOf("articleid" to articleId)
        return restClient.makeGETRequest(
            ArticleDTO.serializer(),
            responseKey,
            url,
            parameters
        )
    }

    // The requested limit is not forwarded; the server is always asked for 50 items.
    suspend fun getLiveItems(
        limit: Int
    ): List<LiveItemDTO> {
        val responseKey = "items"
        val url = "$baseUrl/live"
        val parameters = mapOf("limit" to "50")
        return restClient.makeGETRequest(
            ListSerializer(LiveItemDTO.serializer()),
            responseKey,
            url,
            parameters
        )
    }

    suspend fun getMostReadArticles(topicPath: String?, limit: Int?): List<ArticleDTO> {
        val parameters = mutableMapOf<String,String>()
        // Each filter is added only when non-null; with both null the request goes to mostread
        // with no query parameters.
        topicPath?.let { parameters["topicPath"] = it }
        limit?.let { parameters["limit"] = it.toString() }
        val url = "$baseUrl/mostread"
        val responseKey = "articles"
        return restClient.makeGETRequest(
            ListSerializer(ArticleDTO.serializer()),
            responseKey,
            url,
            parameters
        )
    }

    suspend fun getTopic(
        topicPath : String,
        additionalTopics: List<String>?,
        withMenu: String?,
        insee: String?,
        page: Int?,
        limit: Int?
    ): ResponseTopicDTO {
        val urlTopic = "$baseUrl/topic"
        // Values are typed Any because addtopic[] carries a whole list while every other entry is
        // a string.
        val parameters = mutableMapOf<String, Any>("topicpath" to topicPath)
        additionalTopics?.let {
            LogTags.info("additionalTopics : $it")
            parameters["addtopic[]"] = additionalTopics
        }
        withMenu?.let { parameters["withmenu"] = withMenu }
        insee?.let { parameters["insee"] = insee }
        // The page goes out under the short key pg, the same key searchArticles uses.
        page?.let { parameters["pg"] = page.toString() }
        limit?.let { parameters["limit"] = limit.toString() }
        // No responseKey is passed, so makeGETRequest falls back to its default for that argument,
        // and the remaining arguments must be named.
        return restClient.makeGETRequest(
            ResponseTopicDTO.serializer(),
            url = urlTopic,
            parameters = parameters

        )
    }


    suspend fun searchArticles(query: String, page: Int): List<ArticleDTO> {
        val responseKey = "articles"
        // Built from the root base URL rather than baseUrl, so this path sits outside /articles,
        // as root/search/articles.
        val url = "${ApiConfig.baseUrl() }/search/articles"
        val parameters = mapOf("q" to query, "pg" to page.toString())
        return restClient.makeGETRequest(
            ListSerializer(ArticleDTO.serializer()),
            responseKey,
            url,
            parameters
        )
    }
}
