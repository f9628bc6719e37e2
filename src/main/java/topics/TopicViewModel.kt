/*
 * Loads a topic's blocks page by page through homePresenter.fetchTopics, appending each page to
 * blocks. Each success publishes, on uiState, the metadata paired with all blocks loaded so far.
 * loadTopic restarts at page 1. loadMore moves to the next page unless a load is running or, when
 * throttled, fewer than LOAD_MORE_DELAY ms have passed since the last accepted call. The
 * preferred-topic check and toggle go straight to the settings from ServiceLocator.
 */
package topics

import androidx.lifecycle.ViewModel
import app.resources2.ServiceLocator
import cache.async.StrategyType
import fr.alrimex.edito.logic.home.entity.BlockItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import outcome.UiState2

/**
 * One topic page: its blocks page by page, and whether the topic is among the preferred topics.
 */
class TopicViewModel : ViewModel() {

    private val homePresenter = ServiceLocator.homePresenter
    private val settings = ServiceLocator.settings

    private val state = MutableStateFlow<UiState2<*>>(UiState2.Idle)
    val uiState: StateFlow<UiState2<*>> = state

    private var page = 1
    private var blocks = emptyList<BlockItem>()
    private var lastLoadMore = 0L

    fun loadTopic(topicPath: String, insee: String?) {
        page = 1
        blocks = emptyList()
        load(topicPath)
    }

    fun loadMore(topicPath: String, insee: String?, respectThrottle: Boolean) {
        val now = System.currentTimeMillis()
        // With respectThrottle true, a call 400 ms after the last accepted one returns without
        // loading. With it false, only a running load blocks the call.
        if (state.value is UiState2.Loading || respectThrottle && now - lastLoadMore < LOAD_MORE_DELAY) return
        lastLoadMore = now
        page++
        load(topicPath)
    }

    private fun load(topicPath: String) {
        homePresenter.fetchTopics(StrategyType.ASYNC_WITH_CACHE_FALLBACK, topicPath, page,
            onLoading = { state.value = UiState2.Loading },
            onSuccess = { meta, items ->
                blocks = blocks + items
                state.value = UiState2.Success(meta to blocks)
            },
            onError = { state.value = UiState2.Failure(it) })
    }

    fun isPreferred(topicPath: String) = settings.hasTopic(topicPath)

    fun togglePreferred(topicPath: String, topicName: String?): Boolean {
        if (isPreferred(topicPath)) {
            settings.removeTopicByPath(topicPath)
            return false
        }
        // Without a name, the path doubles as the topic's name.
        settings.createTopic(topicName ?: topicPath, topicPath)
        return true
    }

    override fun onCleared() {
        homePresenter.close()
    }

    private companion object {
        const val LOAD_MORE_DELAY = 1000L
    }
}
