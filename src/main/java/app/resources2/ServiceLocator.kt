/*
 * Gives access to objects bound in AppModule.di from one place. Each private field is a Kodein
 * provider delegate, and each public getter invokes it on every read. Whether callers share one
 * instance or get a new one therefore depends on the bindings in AppModule, not on this object.
 * Many members are aliases. userRepository and provideUserRepository return userPresenter, the
 * settings variants return userCustomizationPresenter, and four configuration functions return
 * configurationPresenter. UserPreferences is reached only through preferences().
 */
package app.resources2

import app.account.Settings
import app.account.UserRepository
import app.injection.AppModule
import app.prefs.UserPreferences
import app.topics.TopicSearchViewModel
import pi.ArticleViewModel
import configuration.ConfigurationPresenter
import home.HomePresenter
import org.kodein.di.provider
import search2.TiService

object ServiceLocator {
    private val configurationPresenterProvider: () -> ConfigurationPresenter by AppModule.di.provider()
    private val userPresenterProvider: () -> UserRepository by AppModule.di.provider()
    private val articlePresenterProvider: () -> ArticleViewModel by AppModule.di.provider()
    private val userCustomizationPresenterProvider: () -> Settings by AppModule.di.provider()
    private val topicPresenterProvider: () -> TopicSearchViewModel by AppModule.di.provider()
    private val homePresenterProvider: () -> HomePresenter by AppModule.di.provider()
    private val searchPresenterProvider: () -> TiService by AppModule.di.provider()
    private val preferencesProvider: () -> UserPreferences by AppModule.di.provider()

    val configurationPresenter: ConfigurationPresenter
        get() = configurationPresenterProvider.invoke()

    val userPresenter: UserRepository
        get() = userPresenterProvider.invoke()

    val articlePresenter: ArticleViewModel
        get() = articlePresenterProvider.invoke()

    val userCustomizationPresenter: Settings
        get() = userCustomizationPresenterProvider.invoke()

    val topicPresenter: TopicSearchViewModel
        get() = topicPresenterProvider.invoke()

    val homePresenter: HomePresenter
        get() = homePresenterProvider.invoke()

    val searchPresenter: TiService
        get() = searchPresenterProvider.invoke()

    /**
     * Properties and functions below add no logic; each one forwards to a getter above, so each
     * read still goes through the provider.
     */
    val userRepository: UserRepository
        get() = userPresenter

    val settings: Settings
        get() = userCustomizationPresenter

    fun userRepository() = userPresenter
    fun provideUserRepository() = userPresenter
    fun settings() = userCustomizationPresenter
    fun provideSettings() = userCustomizationPresenter
    fun configurationRepository() = configurationPresenter
    fun configProvider() = configurationPresenter
    fun provideConfigService() = configurationPresenter
    fun provideConfigRepository() = configurationPresenter
    fun articleManager() = articlePresenter
    fun provideTopicSearchViewModel() = topicPresenter
    fun preferences(): UserPreferences = preferencesProvider.invoke()
}
