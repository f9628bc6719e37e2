/*
 * Forwards both comment-report arguments to the activity; the receiver must be an ArticleActivity
 * or the cast throws.
 */
package fr.alrimex.edito.ui.article

import fr.alrimex.edito.logic.article.entity.CommentEntity

internal class CommentReportAdapter(private val receiver: Any) : Function2<CommentEntity, String, Unit> {
    override fun invoke(p1: CommentEntity, p2: String) {
        (receiver as ArticleActivity).onCommentReportClicked(p1, p2)
    }
}
