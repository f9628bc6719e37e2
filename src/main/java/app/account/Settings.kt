/*
 * Exposes account settings (city, theme, topics and nav bar items) by passing each read and write
 * to the shared state held by CustomizationManager, so changes made here are visible wherever that
 * manager is read. The only logic of its own is choosing a replacement when the current city is
 * removed and splitting topics into selected and other paths.
 */
package app.account

import app.customization2.CustomizationManager
import app.login2.ThemeMode
import app.scope.CoroutineContexts
import app.scope.ScopedCollector
import customization.CustomizationTopics
import fr.alrimex.edito.logic.configuration.entity.NavBarItemV2Entity
import fr.alrimex.edito.logic.user.entity.CustomizationCityEntity
import fr.alrimex.edito.logic.user.entity.CustomizationTopicEntity

class Settings : ScopedCollector(CoroutineContexts.mainContext()) {

    fun setCity(city: CustomizationCityEntity) {
        CustomizationManager.addCity(city)
    }

    fun getCity(): CustomizationCityEntity? {
        return CustomizationManager.city
    }

    fun getNavBarItem(key: String?): NavBarItemV2Entity? {
        return CustomizationManager.findNavBarItem(key)
    }

    fun getCities(): List<CustomizationCityEntity> {
        return CustomizationManager.cities
    }

    /**
     * Reads through getTheme on every access, so it never holds a stale copy.
     */
    val themeMode: ThemeMode get() = getTheme()

    fun getTheme(): ThemeMode {
        return CustomizationManager.theme
    }

    /**
     * For example, stored topics [a] and a built list with a selected and b unselected give
     * (["a"], ["b"]).
     */
    fun getCustomization(): CustomizationTopics {
        val topics = CustomizationManager.topics
        val allTopics = CustomizationManager.buildTopicList()
        // The second list keeps only topics from the full list that are not selected.
        return CustomizationTopics(topics.map { it.path }, allTopics.filter { !it.selected }.map { it.path })
    }

    /**
     * Matches on exact path equality and is false when no topics are stored.
     */
    fun hasTopic(topicPath: String): Boolean {
        return CustomizationManager.topics.any { it.path == topicPath }
    }

    /**
     * The current city is read after the removal, and reselection happens only when it had the
     * removed path.
     */
    fun removeCity(city: CustomizationCityEntity) {
        CustomizationManager.removeCity(city.topicPath)
        val currentCity = getCity()
        if (currentCity?.topicPath == city.topicPath) {
            // Fall back to the first remaining city, or the second one if the first is the removed city
            val newCity = CustomizationManager.cities.getOrNull(0) ?: currentCity
            // If no cities remain, both fallbacks become the current city, so the removed city is
            // selected again.
            val secondCity = CustomizationManager.cities.getOrNull(1) ?: currentCity
            if (newCity.topicPath != city.topicPath) {
                selectCity(newCity)
            } else {
                selectCity(secondCity)
            }
        }
    }

    fun removeTopic(topic: CustomizationTopicEntity) {
        CustomizationManager.removeTopic(topic.path)
    }

    /**
     * Has the same effect as removeTopic, for callers that hold only the path.
     */
    fun removeTopicByPath(topicPath: String) {
        CustomizationManager.removeTopic(topicPath)
    }

    fun replaceTopics(topics: List<CustomizationTopicEntity>) {
        CustomizationManager.setTopics(topics)
    }

    fun addTopic(topic: CustomizationTopicEntity) {
        CustomizationManager.addTopic(topic)
    }

    fun createTopic(name: String, topicPath: String) {
        // Topics created here are always selected.
        CustomizationManager.addTopic(CustomizationTopicEntity(name = name, path = topicPath, selected = true))
    }

    fun selectCity(city: CustomizationCityEntity) {
        CustomizationManager.setCity(city)
    }

    fun setTheme(theme: ThemeMode) {
        CustomizationManager.setTheme(theme)
    }
}
