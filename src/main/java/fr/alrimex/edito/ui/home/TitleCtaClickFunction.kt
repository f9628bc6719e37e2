/*
 * Forwards the action of a clicked title call-to-action to the fragment's handleCtaAction.
 */
package fr.alrimex.edito.ui.home

import fr.alrimex.edito.logic.home.entity.BlockItem

internal class TitleCtaClickFunction(private val receiver: HomeFragment) :
    (BlockItem.Title.Action) -> Unit {
    override fun invoke(action: BlockItem.Title.Action) {
        receiver.handleCtaAction(action)
    }
}
