/*
 * Holds the customization screen state: the selected city with the saved cities, and the progress
 * of a remote topic search. Both repositories come lazily from ServiceLocator. City changes are
 * pushed through citiesState by refreshCities, and topic toggles republish through the cities
 * LiveData by publishSelection. Searches run in viewModelScope and report each stage into
 * topicsState.
 */
package app.customization

import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.resources2.ServiceLocator

import fr.alrimex.edito.logic.topic.entity.SearchTopicResultEntity.LocalityEntity
import fr.alrimex.edito.logic.user.entity.CustomizationCityEntity
import fr.alrimex.edito.logic.user.entity.CustomizationTopicEntity

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import outcome.UiState

import app.topics.TopicSearchViewModel

import app.account.Settings

class CustomizationViewModel() : ViewModel() {

    /**
     * Settings instance that stores the city and topic choices; every read and write below goes
     * through it.
     */
    private val customizationRepository by lazy {
        createCustomizationRepository()
    }

    private val searchRepository by lazy {
        createSearchRepository()
    }

    /**
     * Starts Idle, becomes Loading and then Success or Error through the search callbacks, and
     * returns to Idle only through resetTopicsState.
     */
    private val topicsState = MutableStateFlow<UiState<*>>(UiState.Idle)
    val topicsFlow = topicsState.asStateFlow()
    /**
     * Created without a value, so observers receive nothing until publishSelection runs for the
     * first time.
     */
    private val mutableCities = MutableLiveData<Pair<CustomizationCityEntity?, List<CustomizationCityEntity>>>()
    /**
     * Reads the settings during construction; this works because the lazy delegate above is
     * declared first and therefore already exists when this initializer runs.
     */
    private val citiesState = MutableStateFlow(customizationRepository.getCity() to customizationRepository.getCities())
    val citiesFlow
        get() = citiesState.asStateFlow()
    val cities: LiveData<Pair<CustomizationCityEntity?, List<CustomizationCityEntity>>>
        get() = mutableCities

    fun addCity(city: LocalityEntity) {
        // Copies text, topicPath and insee from the search result into a stored city, which is
        // then both saved and selected.
        val customizationCity = CustomizationCityEntity(city.text, city.topicPath, city.insee)
        customizationRepository.setCity(customizationCity)
        // Neither flow is refreshed here, so citiesFlow keeps the old pair until refreshCities is
        // called.
        customizationRepository.selectCity(customizationCity)
    }

    fun saveTopics(topics: List<CustomizationTopicEntity>) {
        customizationRepository.replaceTopics(topics)
    }

    fun refreshCities() {
        citiesState.update { customizationRepository.getCity() to customizationRepository.getCities() }
    }

    fun publishSelection() {
        // setValue delivers synchronously and, as LiveData requires, must be called on the main
        // thread.
        mutableCities.setValue(customizationRepository.getCity() to customizationRepository.getCities())
    }

    fun resetTopicsState() {
        topicsState.update { UiState.Idle }
    }

    fun searchTopics(city: String) {
        // Each call launches its own coroutine, and each stage callback overwrites topicsState
        // regardless of its current value.
        viewModelScope.launch {
            searchRepository.searchTopicsRemote(
                city,
                { topicsState.update { UiState.Loading } },
                { topics -> topicsState.update { UiState.Success(topics) } },
                {
                    topicsState.update { _ -> UiState.Error(it) }
                },
            )
        }
    }

    /**
     * Uses the topic's current selected flag to decide which way to toggle, then republishes the
     * selection.
     */
    fun toggleTopic(topic: CustomizationTopicEntity) {
        if (topic.selected) {
            customizationRepository.removeTopic(topic)
        } else {
            customizationRepository.addTopic(topic)
        }
        publishSelection()
    }

    /**
     * selected is the city's state before the click: true removes the city, false selects it. Only
     * citiesFlow is refreshed, not the LiveData.
     */
    fun toggleCity(city: CustomizationCityEntity, selected: Boolean) {
        if (selected) {
            customizationRepository.removeCity(city)
        } else {
            customizationRepository.selectCity(city)
        }
        refreshCities()
    }

    private fun createCustomizationRepository(): Settings = ServiceLocator.provideSettings()
    private fun createSearchRepository(): TopicSearchViewModel = ServiceLocator.provideTopicSearchViewModel()
}
