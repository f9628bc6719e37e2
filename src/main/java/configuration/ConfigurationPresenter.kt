/*
 * Launches the configuration fetch in the presenter's coroutine scope and turns the repository's
 * boolean answer into success or error callbacks. Only fetchConfiguration uses the injected
 * repository. Every other member calls the ConfigurationRepository class itself, so it returns
 * whatever that shared state holds at the moment of the call.
 */
package configuration

import app.configuration.ConfigurationRepository
import app.scope.CoroutineContexts
import app.scope.ScopedCollector
import fr.alrimex.edito.logic.configuration.entity.ArticleBlockerEntity
import fr.alrimex.edito.logic.configuration.entity.ManagementEntity
import fr.alrimex.edito.logic.configuration.entity.MenuCtaEntity
import fr.alrimex.edito.logic.configuration.entity.MenuItemEntity
import fr.alrimex.edito.logic.configuration.entity.MenuItemV2Entity
import fr.alrimex.edito.logic.configuration.entity.SocialConnectEntity
import fr.alrimex.edito.logic.configuration.entity.TabBarEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Fetches the remote configuration and reads what ConfigurationRepository stored of it.
 */
class ConfigurationPresenter(
    private val configurationRepository: ConfigurationRepository
) : ScopedCollector(CoroutineContexts.defaultContext()) {

    /**
     * Returns the launched Job so the caller can cancel the fetch. onError is passed to
     * collectSafely as is, and it is also called below when the answer is false.
     */
    fun fetchConfiguration(
        onLoading: () -> Unit,
        onSuccess: (Boolean) -> Unit,
        onError: (Throwable) -> Unit
    ): Job = scope.launch {
        // The repository answers false when the configuration could not be fetched or stored
        collectSafely(configurationRepository.fetchConfiguration(), onLoading, {
            // A false answer becomes an IllegalStateException with the message "Configuration
            // unavailable", so onSuccess is only ever called with true.
            if (it) onSuccess(it) else onError(IllegalStateException("Configuration unavailable"))
        }, onError)
    }

    fun getTabs(): List<TabBarEntity> = ConfigurationRepository.getAppTabBar()

    fun getArticleBlocker(slug: String): ArticleBlockerEntity? = ConfigurationRepository.findArticleBlocker(slug)

    fun getManagement(): ManagementEntity? = ConfigurationRepository.management

    /**
     * These properties use custom getters, so each read asks the repository again instead of
     * keeping a value from construction.
     */
    val socialConnect: SocialConnectEntity?
        get() = ConfigurationRepository.getSocialConnect()

    val menuCta: MenuCtaEntity?
        get() = ConfigurationRepository.getMenuCta()

    val menuItems: List<MenuItemEntity>
        get() = ConfigurationRepository.appMenu

    val menuSections: List<MenuItemV2Entity>
        get() = ConfigurationRepository.appMenuV2
}
