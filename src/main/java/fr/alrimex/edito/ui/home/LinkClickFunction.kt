/*
 * Function object passing each clicked link straight to HomeFragment.openLink.
 */
package fr.alrimex.edito.ui.home

import fr.alrimex.edito.logic.article.entity.LinkEntity

internal class LinkClickFunction(private val receiver: HomeFragment) :
    (LinkEntity) -> Unit {
    override fun invoke(link: LinkEntity) {
        receiver.openLink(link)
    }
}
