/*
 * Each with-method returns a new state that keeps the same tabs. Changing the tab or nav item
 * gives Root or Cleared depending on whether a nav item exists. Selecting a topic always gives
 * Topic. create returns Loading until tabs exist.
 */
package fr.alrimex.edito.ui.home.state

import fr.alrimex.edito.logic.configuration.entity.NavBarItemV2Entity
import fr.alrimex.edito.logic.configuration.entity.TabBarEntity
import fr.alrimex.edito.logic.user.entity.CustomizationTopicEntity

/**
 * The bottom tabs, the selected tab, its nav bar of topics and the selected topic. Root means the
 * nav bar changed, Topic only the topic, Cleared that the tab has no nav bar.
 */
sealed class HomeNavState(
    val tabs: List<TabBarEntity>,
    val tab: TabBarEntity?,
    val navItem: NavBarItemV2Entity?,
    val topic: CustomizationTopicEntity?,
) {
    /**
     * Has no tabs, so every state derived from Loading keeps an empty tab list.
     */
    object Loading : HomeNavState(emptyList(), null, null, null)
    class Root(tabs: List<TabBarEntity>, tab: TabBarEntity?, navItem: NavBarItemV2Entity?, topic: CustomizationTopicEntity?) :
        HomeNavState(tabs, tab, navItem, topic)
    class Topic(tabs: List<TabBarEntity>, tab: TabBarEntity?, navItem: NavBarItemV2Entity?, topic: CustomizationTopicEntity?) :
        HomeNavState(tabs, tab, navItem, topic)
    class Cleared(tabs: List<TabBarEntity>, tab: TabBarEntity?) : HomeNavState(tabs, tab, null, null)

    /**
     * A null navItem gives Cleared, which also drops any topic passed in.
     */
    fun withTab(tab: TabBarEntity?, navItem: NavBarItemV2Entity?, topic: CustomizationTopicEntity?): HomeNavState =
        if (navItem == null) Cleared(tabs, tab) else Root(tabs, tab, navItem, topic)

    /**
     * Keeps the tab and nav item; the topic is not checked against navItem's topics.
     */
    fun withSelectedTopic(topic: CustomizationTopicEntity?): HomeNavState = Topic(tabs, tab, navItem, topic)

    /**
     * Keeps the current topic if the new item has a topic with the same path, otherwise takes its
     * first topic. For example, with current path sport, new topics [news, sport] keep sport and
     * [news, culture] give news. A null item gives Cleared.
     */
    fun withNavItem(navItem: NavBarItemV2Entity?): HomeNavState =
        withTab(tab, navItem, navItem?.topics?.firstOrNull { it.path == topic?.path } ?: navItem?.topics?.firstOrNull())

    companion object {
        // Empty tabs give Loading and discard the other arguments. Here navItem comes before tab,
        // unlike in Root's constructor.
        fun create(
            tabs: List<TabBarEntity>,
            navItem: NavBarItemV2Entity?,
            tab: TabBarEntity?,
            topic: CustomizationTopicEntity?
        ): HomeNavState = if (tabs.isEmpty()) Loading else Root(tabs, tab, navItem, topic)
    }
}
