/*
 * Wraps the comment repository's calls in cold flows and keeps a local list of blocked users in
 * preferences. Blocking writes to that list, and listing comments reads it to drop matching
 * comments. Posting and reporting turn the server status into one emitted message or an exception.
 */
package app.content

import app.comments.CommentRepository
import app.log.LogTags
import prefs.LoyaltyPrefsStore
import app.prefs.getList
import app.prefs.putList
import fr.alrimex.edito.core.rest.exception.KnownRestException
import fr.alrimex.edito.core.rest.exception.KnownRestException.KnownError
import fr.alrimex.edito.logic.article.entity.CommentEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.builtins.serializer

class CommentManager(commentsDataSource: CommentRepository) {

    private val dataSource = commentsDataSource

    /**
     * Nothing is stored until the flow is collected; duplicates are removed before saving, and the
     * id is emitted back.
     */
    suspend fun blockUser(userId: String): Flow<String> {
        return flow<String> {

            val prefs = LoyaltyPrefsStore
            val oldBlockedUsers =
                prefs.getList(KEY_BLOCKED_USERS, String.serializer())

            val newBlocked = oldBlockedUsers + userId
            prefs.putList(KEY_BLOCKED_USERS, newBlocked.distinct(), String.serializer())

            emit(userId)
        }
    }

    suspend fun getVisibleComments(articleId: String): Flow<List<CommentEntity>> {
        // The blocked list is read when this method is called, not when the flow is collected, so
        // a user blocked in between still appears in that flow.
        val users = LoyaltyPrefsStore.getList(KEY_BLOCKED_USERS, String.serializer())
        return flow<List<CommentEntity>> {

            // Null entries and comments that fail to convert are skipped, then comments whose
            // pseudo is in the blocked list are removed.
            val comments = dataSource.listComments(articleId).filterNotNull().mapNotNull {
                var comment: CommentEntity? = null
                try {
                    comment = it.toEntity(users)
                } catch (e: Throwable) {
                    LogTags.warn("Fail to parse comment (skipped): " + it)
                }

                return@mapNotNull comment
            }.filterNot { users.contains(it.pseudo) }
            emit(comments)
        }
    }

    suspend fun postComment(articleId: String, userId: String, content: String): Flow<String> {
         return flow<String> {
            val commentPostResponse = dataSource.postComment(articleId, userId, content)
            val msg = commentPostResponse.status.message ?: "ERROR UNDEFINED"
            val data = commentPostResponse.response.commentStatus
            // A blank comment status throws with the server message, or with the default text when
            // the message is null. Code 200, message OK and a set status emit OK.
            if (data.isNullOrBlank() && msg.length > 0) {
                throw KnownRestException(KnownError.UNKNOWN, msg)
            }
            if (commentPostResponse.status.code?.startsWith("200") == true && !msg.isBlank()) {
                emit(msg)
                return@flow
            }
            throw KnownRestException(KnownError.UNKNOWN, "ERROR UNDEFINED")
        }
    }

    suspend fun reportComment(commentId: String, reason: String): Flow<Any> {
        return flow<Any> {
            val commentReportResponse = dataSource.reportComment(commentId, reason)
            // A 200 code with non-blank text emits it; other codes with text throw that text;
            // blank text always ends in the generic error.
            if (commentReportResponse.status.code?.startsWith("200") == true && !commentReportResponse.response.isBlank()) {
                emit(commentReportResponse.response)
                return@flow
            } else if (!commentReportResponse.response.isBlank()) {
                throw Exception(commentReportResponse.response)
            }

            throw Exception("ERROR Undefined")
        }
    }

    companion object {
        private const val KEY_BLOCKED_USERS = "CommentManager.KEY_BLOCKED_USERS"
    }
}
