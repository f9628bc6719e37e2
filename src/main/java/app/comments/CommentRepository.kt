/*
 * Wraps the comments endpoints under the configured base URL: listing an article's comments,
 * posting a reply and reporting a comment. Each is a suspend call through the shared RestClient.
 * Listing unwraps and decodes the "comments" entry of the JSON payload itself, while posting and
 * reporting return the client's ResultDTO unchanged.
 */
package app.comments

import config.ApiConfig
import network.RestClient
import app.injection.getJson
import app.util.toRequestParams
import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.data.ResultDTO
import fr.alrimex.edito.data.article.dto.CommentDTO
import fr.alrimex.edito.data.article.dto.CommentPostDTO
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

class CommentRepository(private val client: RestClient) {
    private val commentsUrl = ApiConfig.baseUrl() + "/comments"

    suspend fun listComments(articleId: String): List<CommentDTO> {
        val url = "$commentsUrl/list"
        val result = client.get<Map<String, JsonElement>>(url, mapOf("articleid" to articleId))

        // The comment list sits under the "comments" key of the result payload.
        val element = result.data["comments"]
        // A payload without the "comments" key throws DataIntegrityException rather than yielding
        // an empty list. A value that does not match List<CommentDTO> throws from the decoder.
        return element?.let { getJson().decodeFromJsonElement<List<CommentDTO>>(it) }
            ?: throw DataIntegrityException("Missing key comments")
    }

    suspend fun postComment(articleId: String, text: String, parentId: String): ResultDTO<CommentPostDTO> {
        val url = "$commentsUrl/post"
        val params =
            mapOf("articleid" to articleId, "text" to text, "parentcommentid" to parentId).toRequestParams()

        return client.post<CommentPostDTO>(url, params)
    }

    suspend fun reportComment(motivation: String, commentId: String): ResultDTO<String> {
        val url = "$commentsUrl/report"
        // Unlike postComment, this map is passed to post without toRequestParams.
        val params = mapOf("motivation_txt" to motivation, "comment_id" to commentId)

        return client.post<String>(url, params)
    }
}
