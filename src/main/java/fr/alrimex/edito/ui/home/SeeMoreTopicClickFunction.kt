/*
 * Forwards a see-more click to openTopicPath, passing a null second argument as an empty string.
 */
package fr.alrimex.edito.ui.home

internal class SeeMoreTopicClickFunction(private val receiver: HomeFragment) :
    (String, String?) -> Unit {
    override fun invoke(p1: String, p2: String?) {
        receiver.openTopicPath(p1, p2.orEmpty())
    }
}
