/*
 * Holds the home screen's navigation state (bottom tabs, the nav bar item with its topic list, and
 * the selected topic) and loads paged topic blocks for the selected topic. The presenters come
 * lazily from ServiceLocator. Each selection method reads the current state and replaces it with a
 * copy derived from it. loadTopics uses whichever topic is selected when it is called. Its results
 * arrive through fetchTopics callbacks and are published on a replaying shared flow, while errors
 * posted by callers go to a separate state flow.
 */
package fr.alrimex.edito.ui.home

import ads.isValidUrl
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.Settings
import app.resources2.ServiceLocator
import app.topic.HomeTarget
import cache.async.StrategyType
import configuration.ConfigurationPresenter
import fr.alrimex.edito.logic.configuration.entity.NavBarItemV2Entity
import fr.alrimex.edito.logic.configuration.entity.TabBarEntity
import fr.alrimex.edito.logic.home.entity.BlockItem
import fr.alrimex.edito.logic.home.entity.TopicMetaEntity
import fr.alrimex.edito.logic.user.entity.CustomizationTopicEntity
import home.HomePresenter
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import fr.alrimex.edito.ui.home.state.HomeNavState
import outcome.UiState

class HomeViewModel : ViewModel() {

    /**
     * Each presenter is resolved on first read. init reads the configuration and nav presenters,
     * so only the topic presenter can stay unresolved until loadTopics or onCleared.
     */
    private val topicRepositoryLazy = lazy {
        this.createTopicRepository()
    }

    private val navRepositoryLazy = lazy {
        this.createNavRepository()
    }

    private val configRepositoryLazy = lazy {
        this.createConfigRepository()
    }

    /**
     * Assigned once in init; every later change replaces the whole value with a copy derived from
     * the current one.
     */
    private val uiState: MutableStateFlow<HomeNavState>

    private fun createConfigRepository(): ConfigurationPresenter {
        return ServiceLocator.configurationPresenter
    }

    private fun createNavRepository(): Settings {
        return ServiceLocator.userCustomizationPresenter
    }

    private fun createTopicRepository(): HomePresenter {
        return ServiceLocator.homePresenter
    }

    private fun getConfigRepository(): ConfigurationPresenter {
        return this.configRepositoryLazy.value
    }

    private fun getNavRepository(): Settings {
        return this.navRepositoryLazy.value
    }

    private fun getTopicRepository(): HomePresenter {
        return this.topicRepositoryLazy.value
    }

    // Not a state flow: the metadata and the topics events follow each other at once, and a state
    // flow would keep only the topics.
    private val _topicsState = MutableSharedFlow<UiState<*>>(
        replay = 1, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * With DROP_OLDEST, tryEmit never fails. A new collector receives the latest event, and a slow
     * one has room for both events of one load before older ones are dropped.
     */
    val topicsFlow = _topicsState.asSharedFlow()


    /**
     * The job of the running fetch; a new load cancels it while it is still active.
     */
    private var loadJob: Job? = null

    /**
     * Picks the topic whose path matches, otherwise the nav item's first topic, and null when
     * there is no nav item or it has no topics. For example, with topics a and b, path b gives b,
     * while path x or null gives a.
     */
    private fun findCustomizationTopic(navItem: NavBarItemV2Entity?, selectedTopicPath: String?): CustomizationTopicEntity? {
        return navItem?.topics?.firstOrNull { it.path == selectedTopicPath } ?: navItem?.topics?.firstOrNull()
    }

    /**
     * The first configured tab starts selected, and the nav item comes from the DEFAULT id. The
     * first tab's id is used as the topic path to match.
     */
    init {
        val tabs = getConfigRepository().getTabs()
        val navItem = getNavRepository().getNavBarItem(NavBarItemV2Entity.Id.DEFAULT.value)
        val tab = tabs.firstOrNull()
        uiState = MutableStateFlow(
                HomeNavState.create(tabs, navItem, tab, findCustomizationTopic(navItem, tab?.id))
        )
    }

    /**
     * Replaced by a new list on each load, so lists already emitted are not changed by later
     * pages.
     */
    private var loadedTopics = mutableListOf<BlockItem>()

    /**
     * Page number of the latest request, starting at 1.
     */
    private var page = 1

    /**
     * Returns without loading when no topic or path is selected. For example, with page at 3, a
     * next-page call requests page 4; any other call restarts at page 1.
     */
    fun loadTopics(loadJustNextPage: Boolean = false) {
        val topic = uiState.value.topic ?: return
        val path = topic.path ?: return

        // Don't allow loading more pages on live path
        if (loadJustNextPage && topic.path == HomeTarget.LIVE.value) {
            return
        }

        if (loadJob?.isActive == true) {
            loadJob?.cancel()
        }

        page = if (loadJustNextPage) page + 1 else 1

        // The callbacks emit Idle, the loaded metadata and topics, or the failure, in that role
        // order.
        viewModelScope.launch {
            loadJob = getTopicRepository().fetchTopics(
                    StrategyType.CACHE_THEN_ASYNC,
                    path,
                    page,
                    {
                        _topicsState.tryEmit(UiState.Idle)
                    },
                    { topicMeta, topics ->
                        handleTopicsLoaded(loadJustNextPage, topicMeta, topics)
                    },
                    {
                        handleLoadError(it)
                    }
            )
        }
    }

    /**
     * For a next page, the new blocks are appended to those already loaded; otherwise they replace
     * them. For example, 10 loaded blocks plus a page of 5 give 15, emitted with the current page
     * number.
     */
    private fun handleTopicsLoaded(loadMore: Boolean,
                                   topicMeta: TopicMetaEntity?,
                                   topics: List<BlockItem>) {
        val newTopicsList = mutableListOf<BlockItem>()
        if (loadMore) {
            newTopicsList.addAll(loadedTopics)
            if (topics.isNotEmpty()) {
                newTopicsList.addAll(topics)
            }
        } else {
            newTopicsList.addAll(topics)
        }
        loadedTopics = newTopicsList

        // Metadata event
        _topicsState.tryEmit(
            UiState.Success(topicMeta)
        )

        // Topics event
        _topicsState.tryEmit(
            UiState.Success(Pair(this.page, newTopicsList.toList()))
        )
    }

    private fun handleLoadError(exception: Throwable) {
        _topicsState.tryEmit(
            UiState.Failure(exception)
        )
    }

    fun getUiStateFlow(): StateFlow<HomeNavState> {
        return uiState.asStateFlow()
    }


    /**
     * A state flow skips values equal to the current one, so posting an equal error again, such as
     * a second WebViewFailedToLoadError with the same url, emits nothing.
     */
    private val errorState = MutableStateFlow<Throwable?>(null)

    val errorFlow = errorState.asStateFlow()

    /**
     * Does nothing if the tab is already selected. An out-of-range index gives a null tab. The
     * current topic is kept if the new nav item has the same path, otherwise its first topic is
     * selected.
     */
    fun selectTab(index: Int) {
        val state = uiState.value
        if (state.tabs.indexOf(state.tab) == index) return

        val newTab = state.tabs.getOrNull(index)
        if (newTab != state.tab) {
            val navItem = getNavRepository().getNavBarItem(newTab?.id)
            uiState.update {
                state.withTab(newTab, navItem, findCustomizationTopic(navItem, state.topic?.path))
            }
        }
    }



    fun postError(e: Throwable) {
        errorState.update { e }
    }

    /**
     * Select current topic by path. If topic is not found, selectedTopic will be left unchanged
     * If fallbackTab is set and new topic is found in another tab, tab will be changed to the new one
     * If fallbackTab is set and path is a valid url, a new topic is created for it
     *
     * Return a boolean depending on if the topic is selected
     */
    fun selectTopic(
            path: String?,
            fallbackTab: Boolean
    ): Boolean {
        val state = uiState.value
        // Matching the current path, including null against null, counts as selected and leaves
        // the state unchanged.
        if (path == state.topic?.path) return true
        val queryNavItem = state.navItem
        val queryTopic = queryNavItem?.topics?.firstOrNull { it.path == path }

        if (queryTopic != null) {
            uiState.update {
                state.withSelectedTopic(queryTopic)
            }
            return true
        }

        if (!fallbackTab) return false

        /*
        * If we can't find the topic in the current navItem's topics list, we search through
        * the tabs for the first one holding a matching topic or a url topic sharing its prefix.
        * If we cannot find any, a valid url path is selected as a new topic.
        */
        var tab: TabBarEntity? = null
        var topic: CustomizationTopicEntity? = null
        var navItem: NavBarItemV2Entity? = null

        // Tabs are scanned in order, and within a tab the first topic in list order wins. That
        // topic may be an exact path match, or a url topic beginning with the path's first 20
        // characters; the latter is turned into a new topic added to that nav item.
        for (tabItem in state.tabs) {
            val item = getNavRepository().getNavBarItem(tabItem.id) ?: continue
            for (queryTopic in item.topics) {
                if (queryTopic.path == path) {
                    topic = queryTopic
                } else if (queryTopic.path.isValidUrl() && path != null && queryTopic.path.startsWith(path.take(20))) {
                    // Only the first 20 characters of the url are compared
                    topic = CustomizationTopicEntity(
                            name = queryTopic.name,
                            path = path,
                            selected = true,
                            order = 0,
                            enabled = true
                    )
                    item.topics = item.topics + topic
                } else {
                    continue
                }
                tab = tabItem
                navItem = item
                break
            }
            if (tab != null) break
        }

        // Tab match: switch tab, nav item and topic. No match but a valid url: select an unnamed
        // topic in the current nav item. Otherwise nothing changes and the result is false.
        return if (tab != null) {
            uiState.update {
                state.withTab(tab, navItem, topic)
            }
            true
        } else if (path?.isValidUrl() == true) {
            uiState.update {
                state.withSelectedTopic(
                        CustomizationTopicEntity(
                                name = "",
                                path = path,
                                selected = true,
                                order = 0,
                                enabled = true
                        )
                )
            }
            true
        } else false
    }

    /**
     * Selects the current nav item's first topic, or null when it has none.
     */
    fun resetSelectedTopic() {
        val state = uiState.value

        val navItem = state.navItem

        uiState.update {
            state.withSelectedTopic(
                    navItem?.topics?.firstOrNull()
            )
        }
    }

    /**
     * The update is skipped when the re-read nav item has the same id and the same topic count and
     * holds every current topic, in any order. If both nav items are null, the last check is
     * false, so the state is still rewritten.
     */
    fun syncTabSelection() {
        val state = uiState.value

        val queryNavItem = getNavRepository().getNavBarItem(state.tab?.id)
        if (queryNavItem?.id == state.navItem?.id
                && queryNavItem?.topics?.size == state.navItem?.topics?.size
                && queryNavItem?.topics?.containsAll(state.navItem?.topics ?: emptyList()) == true) {
            return
        }

        uiState.update {
            state.withNavItem(queryNavItem)
        }
    }

    /**
     * Reading the topic presenter here resolves it if no load ever ran. The configuration
     * presenter is not closed.
     */
    override fun onCleared() {
        getTopicRepository().close()
        getNavRepository().close()
        super.onCleared()
    }

    /**
     * A data class, so two errors with the same url are equal.
     */
    data class WebViewFailedToLoadError(val url: String?) : Error(
            "Failed to load webview of url: $url"
    )

    /**
     * Compares paths only, and returns false without a selected path or without topics.
     */
    fun isFirstTopicSelected(): Boolean {
        val currentPath = uiState.value.topic?.path ?: return false
        val firstTopic = uiState.value.navItem?.topics?.firstOrNull() ?: return false
        return currentPath == firstTopic.path
    }

    fun isHomeTabSelected(): Boolean {
        return uiState.value.tab?.id == HomeTarget.HOME.value
    }

    /**
     * True only when the current nav item has at least one topic.
     */
    fun hasNavBar(): Boolean = uiState.value.navItem?.topics?.isNotEmpty() == true

    // Back on a screen without topic tabs returns to the first bottom tab
    fun handleBack() = selectTab(0)

    /**
     * True only when the selected topic's path is a valid url.
     */
    fun hasValidTopic(): Boolean {
        val path = uiState.value.topic?.path ?: return false
        return path.isValidUrl()
    }
}
