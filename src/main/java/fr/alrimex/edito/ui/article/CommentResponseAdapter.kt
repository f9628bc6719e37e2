/*
 * Forwards a comment and an integer to onCommentResponseClicked; a receiver that is not an
 * ArticleActivity fails the cast.
 */
package fr.alrimex.edito.ui.article

import fr.alrimex.edito.logic.article.entity.CommentEntity

internal class CommentResponseAdapter(private val receiver: Any) : Function2<CommentEntity, Int, Unit> {
    override fun invoke(p1: CommentEntity, p2: Int) {
        (receiver as ArticleActivity).onCommentResponseClicked(p1, p2)
    }
}
