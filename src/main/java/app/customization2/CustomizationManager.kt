/*
 * Stores the user's customization (topics, cities, selected city, theme) as one JSON-encoded
 * entity under a single key in LoyaltyPrefsStore. Every getter reads and decodes the stored string
 * again. Every mutator reads the current entity, copies it with one change and writes the whole
 * entity back through save, so nothing is held in memory between calls. When the data is missing
 * or cannot be decoded, a default is used with no topics, the configured default city and the AUTO
 * theme. Nav bar lookup combines the configured nav bar items with the user's enabled topics.
 */
package app.customization2

import app.configuration.ConfigurationRepository
import app.injection.getJson
import app.log.LogTags
import app.login2.ThemeMode
import app.topic.HomeTarget
import fr.alrimex.edito.logic.configuration.entity.NavBarItemV2Entity
import fr.alrimex.edito.logic.user.entity.CustomizationCityEntity
import fr.alrimex.edito.logic.user.entity.CustomizationTopicEntity
import fr.alrimex.edito.logic.user.entity.UserCustomizationEntity
import prefs.LoyaltyPrefsStore

object CustomizationManager {
    /**
     * The V2 item whose id is DEFAULT is used if there is one; otherwise the legacy navBar is
     * converted. In both cases the user's enabled topics are appended after the configured ones,
     * sorted by order. For example, configured [A] plus enabled topics with orders 2 and 0 gives
     * [A, order 0, order 2].
     */
    private fun defaultNavBarItem(): NavBarItemV2Entity =
        ConfigurationRepository.navBarV2.firstOrNull { it.id == NavBarItemV2Entity.Id.DEFAULT.value }
            ?.let { it.copy(topics = it.topics + topics.filter { topic -> topic.enabled }.sortedBy { topic -> topic.order })
            } ?: NavBarItemV2Entity.from(ConfigurationRepository.navBar).let { it.copy(topics = it.topics + topics.filter { topic -> topic.enabled }.sortedBy { topic -> topic.order })

        }

    fun findNavBarItem(id: String?): NavBarItemV2Entity? {
        return when (id) {
            // The HOME target, the DEFAULT id and null all resolve to the merged default item. Any
            // other id is looked up only in the V2 list and yields null if it is not found.
            HomeTarget.HOME.value, NavBarItemV2Entity.Id.DEFAULT.value, null -> defaultNavBarItem()
            else -> ConfigurationRepository.navBarV2.firstOrNull { it.id == id }
        }
    }

    fun addCity(city: CustomizationCityEntity) {
        val cities = cities.toMutableList()
        // A city whose topicPath is already stored is not added again, but the customization is
        // still saved.
        if (cities.none { it.topicPath == city.topicPath }) {
            cities.add(city)
        }
        save(getCustomization().copy(cities = cities))
    }

    fun removeCity(topicPath: String) {
        val cities = cities.toMutableList()
        val index = cities.indexOfFirst {
            it.topicPath == topicPath
        }
        // Only the first city with a matching topicPath is removed; when nothing matches, the
        // unchanged list is written back.
        if (index >= 0) {
            cities.remove(cities[index])
        }
        save(getCustomization().copy(cities = cities))
    }

    fun removeTopic(topicPath: String) {
        save(
            getCustomization().copy(
                topics = topics.filterNot { it.path == topicPath },
            )
        )
    }

    fun addTopic(topic: CustomizationTopicEntity) {
        topics.toMutableList().add(topic)
        // The topic is appended as selected, with order equal to the current count. With three
        // stored topics it gets order 3. Duplicates are not checked.
        save(getCustomization().copy(topics = topics + topic.copy(selected = true, order = topics.size)))
    }

    fun setCity(city: CustomizationCityEntity) {
        save(getCustomization().copy(city = city))
    }

    fun buildTopicList(): List<CustomizationTopicEntity> {
        // Each configured topic opt-in becomes an entry that is marked selected when the user
        // already has a topic with the same path.
        return ConfigurationRepository.topicOptins.map {
            CustomizationTopicEntity(
                name = it.name,
                path = it.path,
                selected = topics.any { topic -> topic.path == it.path },
                enabled = true,
            )
        }
    }

    fun setTopics(topics: List<CustomizationTopicEntity>) {
        // The list replaces all stored topics. Each one is marked selected and given its list
        // index as its order.
        save(getCustomization().copy(topics = topics.mapIndexed { index, it ->
            it.copy(
                selected = true,
                order = index
            )
        }))
    }

    fun getCustomization(): UserCustomizationEntity {
        val customizationString = LoyaltyPrefsStore.getString(KEY_USER_CUSTOMIZATION)
            ?: return UserCustomizationEntity(
                topics = emptyList(),
                cities = listOfNotNull(ConfigurationRepository.defaultCity),
                theme = ThemeMode.AUTO,
                city = ConfigurationRepository.defaultCity,
            )

        return try {
            getJson().decodeFromString(UserCustomizationEntity.serializer(), customizationString)
        } catch (throwable: Exception) {
            LogTags.report(
                message = "Fail to retrieve user customization from cache. Return clear customization",
                throwable = throwable
            )
            UserCustomizationEntity(
                topics = emptyList(),
                cities = listOfNotNull(ConfigurationRepository.defaultCity),
                theme = ThemeMode.AUTO,
                city = ConfigurationRepository.defaultCity,
            )
        }
    }

    /**
     * Each access decodes the stored JSON again.
     */
    val topics: List<CustomizationTopicEntity>
        get() = getCustomization().topics

    val city
        get() = getCustomization().city

    val cities
        get() = getCustomization().cities

    val theme get() = getCustomization().theme
    fun setTheme(theme: ThemeMode) {
        save(getCustomization().copy(theme = theme))
    }

    fun save(value: UserCustomizationEntity) {
        // The whole entity is encoded and overwrites the previous value under the single key.
        LoyaltyPrefsStore.putString(KEY_USER_CUSTOMIZATION, getJson().encodeToString(UserCustomizationEntity.serializer(), value))
    }

    private const val KEY_USER_CUSTOMIZATION = "UserCustomizationManager.KEY_USER_CUSTOMIZATION"
}
