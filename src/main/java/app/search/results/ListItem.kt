/*
 * The closed set of row kinds in the search results list; the adapter maps each kind to one view
 * type and holder.
 */
package app.search.results

import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.topic.entity.SearchTopicResultEntity

sealed class ListItem {
    data class HeaderItem(val titleRes: Int) : ListItem()
    data class TopicItem(val entity: SearchTopicResultEntity) : ListItem()
    data object LoadMoreItem : ListItem()
    data class ArticleItem(val entity: ArticleSummaryEntity) : ListItem()
}
