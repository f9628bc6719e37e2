package mi

import fr.alrimex.edito.logic.user.entity.CustomizationTopicEntity

/**
 * The topics screen's two lists: the chosen topics, reordered by drag and drop, and the others.
 */
data class TopicLists(
    val draggable: List<CustomizationTopicEntity>,
    val fixed: List<CustomizationTopicEntity>
)
