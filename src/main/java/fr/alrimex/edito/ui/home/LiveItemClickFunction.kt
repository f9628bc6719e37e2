/*
 * Forwards both string arguments of a live item click, in order, to openArticle.
 */
package fr.alrimex.edito.ui.home

internal class LiveItemClickFunction(private val receiver: HomeFragment) :
    (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        receiver.openArticle(p1, p2)
    }
}
