/*
 * Both methods return cold flows. Each collection runs the data source search for the query and
 * emits its result converted with toEntity.
 */
package topic

import datasource.TopicDataSource
import kotlinx.coroutines.flow.flow

class TopicRepository (private val topicDataSource: TopicDataSource) {

    suspend fun searchTopics(query: String) = flow {
        val searchTopics = topicDataSource.search(query)

        emit(searchTopics.toEntity())

    }

    suspend fun searchTopicEntities(query: String) = flow {
        val searchTopics = topicDataSource.search(query)

        emit(searchTopics.toEntity())
    }
}
