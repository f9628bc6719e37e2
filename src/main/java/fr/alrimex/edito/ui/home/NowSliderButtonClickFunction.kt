/*
 * Forwards the topic menu entry from a slider button click to the fragment's openTopicMenu.
 */
package fr.alrimex.edito.ui.home

import fr.alrimex.edito.logic.article.entity.TopicMenuEntity

internal class NowSliderButtonClickFunction(private val receiver: HomeFragment) :
    (TopicMenuEntity) -> Unit {
    override fun invoke(topic: TopicMenuEntity) {
        receiver.openTopicMenu(topic)
    }
}
