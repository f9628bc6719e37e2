/*
 * Runs topic searches in the collector's coroutine scope and forwards results to caller-supplied
 * callbacks. Each method launches a Job that builds a flow from TopicRepository and hands it to
 * collectSafely with the loading, success and error callbacks. The caller can keep the returned
 * Job to cancel the search.
 */
package app.topics

import app.scope.ScopedCollector
import app.scope.defaultContext
import fr.alrimex.edito.logic.topic.entity.SearchTopicsResponseWrapper
import topic.TopicRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class TopicSearchViewModel(private val topicManager: TopicRepository) :
    ScopedCollector(defaultContext()) {

    fun searchTopics(
        query: String,
        onLoading: () -> Unit,
        onSuccess: (SearchTopicsResponseWrapper) -> Unit,
        onError: (Throwable) -> Unit,
    ): Job =
        scope.launch {
            val flow = topicManager.searchTopics(query = query)
            collectSafely(flow, onLoading, onSuccess, onError)
        }

    fun searchTopicsRemote(
        query: String,
        onLoading: () -> Unit,
        onSuccess: (Any?) -> Unit,
        onError: (Throwable) -> Unit,
    ): Job =
        scope.launch {
            // Each emitted entity is reduced to its localities before collection, so onSuccess
            // receives only that field, typed as Any?.
            val flow = topicManager.searchTopicEntities(query = query).map { it.localities }
            collectSafely(flow, onLoading, onSuccess, onError)
        }
}
