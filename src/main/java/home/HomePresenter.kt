package home

import app.scope.CoroutineContexts
import app.scope.ScopedCollector
import cache.async.StrategyType
import fr.alrimex.edito.logic.home.entity.BlockItem
import fr.alrimex.edito.logic.home.entity.TopicMetaEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomePresenter(
    private val homeManager: HomeManager
) : ScopedCollector(CoroutineContexts.defaultContext()) {

    /**
     * Loads one page of the home feed of the topic at path; onSuccess gets the topic metadata and
     * the page's blocks.
     */
    fun fetchTopics(
        strategy: StrategyType,
        path: String,
        page: Int,
        onLoading: () -> Unit,
        onSuccess: (TopicMetaEntity?, List<BlockItem>) -> Unit,
        onError: (Throwable) -> Unit
    ): Job = scope.launch {
        // page is passed on as pageLimit. Cancelling the returned Job stops the collection.
        collectSafely(
            homeManager.loadHomeFeed(strategy, path, pageLimit = page),
            onLoading,
            { (meta, blocks) -> onSuccess(meta, blocks) },
            onError
        )
    }
}
