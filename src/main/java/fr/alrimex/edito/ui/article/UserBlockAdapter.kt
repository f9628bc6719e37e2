/*
 * Forwards a string and a flag to onUserBlockClicked; the receiver must be an ArticleActivity.
 */
package fr.alrimex.edito.ui.article

internal class UserBlockAdapter(private val receiver: Any) : Function2<String, Boolean, Unit> {
    override fun invoke(p1: String, p2: Boolean) {
        (receiver as ArticleActivity).onUserBlockClicked(p1, p2)
    }
}
