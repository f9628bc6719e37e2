package app.injection

import app.account.Settings
import app.account.UserRepository
import app.prefs.UserPreferences
import pi.ArticleViewModel
import app.comments.ArticleApiClient
import app.comments.CommentRepository
import datasource.ConfigurationDataSource
import app.configuration.ConfigurationRepository
import configuration.ConfigurationPresenter
import app.content.ArticleManager
import app.content.CommentManager
import cache.CacheStore
import datasource.TopicDataSource
import fr.alrimex.edito.core.storage.cache.CacheManager
import fr.alrimex.edito.data.user.UserDataSource
import fr.alrimex.edito.logic.user.UserManager
import home.HomeManager
import home.HomePresenter
import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json
import network.RestClient
import rennolin.RennolinRepository
import org.kodein.di.DI
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import remote.PageFetcher
import rss.RssFeedService
import search2.TiService
import topic.TopicRepository
import app.topics.TopicSearchViewModel
import weather.WeatherDataSource

/**
 * App-level dependency injection module.
 *
 * allowSilentOverride = false makes Kodein reject a second binding for the same type unless it is
 * explicitly marked as an override, so every bind call below must name a distinct type.
 */
private val di = DI(allowSilentOverride = false) {
    declareBindings()
}

/**
 * Returns the single container created at file load; every caller shares the same singletons.
 */
fun getDi(): DI {
    return di
}

object AppModule {
    val di: DI get() = getDi()
}

/**
 * Declaration order does not matter for resolution: each instance() call is looked up lazily when
 * a provider runs, so a binding may depend on one declared later, as HomeManager does on
 * RssFeedService.
 */
private fun DI.MainBuilder.declareBindings() {
    bind<Json>() with singleton { provideJson() }

    // Local Cache
    bind<CacheStore>() with singleton { provideDiskStore() }
    // CacheManager needs both CacheStore and Json, and ArticleManager and HomeManager receive this
    // one shared instance.
    bind<CacheManager>() with singleton { provideCacheStore() }

    bind<HttpClient>() with singleton { provideNetworkClient() }
    bind<RestClient>() with singleton { provideRestClient() }

    bind<ConfigurationDataSource>() with singleton { provideConfigurationApiClient() }

    bind<ConfigurationRepository>() with singleton { provideConfigurationRepository() }

    // Provider bindings build a fresh object on every lookup, so each screen gets its own
    // presenter while the managers and repositories it holds stay shared singletons.
    bind<ConfigurationPresenter>() with provider { provideConfigurationPresenter() }

    bind<UserDataSource>() with singleton { provideUserDataSource() }
    bind<UserManager>() with singleton { provideUserManager() }
    // A new UserRepository per lookup, each wrapping the one singleton UserManager.
    bind<UserRepository>() with provider { provideUserRepository() }
    bind<UserPreferences>() with singleton { UserPreferences() }

    // Comment bindings
    bind<CommentRepository>() with singleton { provideCommentRepository() }
    bind<CommentManager>() with singleton { provideCommentManager() }

    // Provider binding: every lookup constructs a new Settings with no arguments.
    bind<Settings>() with provider { provideSettings() }

    // Article bindings
    bind<ArticleApiClient>() with singleton { provideArticleApiClient() }
    bind<ArticleManager>() with singleton { provideArticleManager() }
    bind<ArticleViewModel>() with provider { provideArticleViewModel() }
    bind<TopicDataSource>() with singleton { provideTopicApiClient() }
    bind<TopicRepository>() with singleton { provideTopicManager() }
    bind<TopicSearchViewModel>() with provider { provideTopicSearchViewModel() }
    // Its ArticleViewModel and TopicSearchViewModel are provider bindings, so each
    // TiService gets new instances of both rather than sharing them with any other
    // screen.
    bind<TiService>() with provider { provideArticleTopicsViewModel() }
    bind<WeatherDataSource>() with singleton { WeatherDataSource(restClient = instance()) }
    bind<RennolinRepository>() with singleton { provideRennolinRepository() }
    bind<RssFeedService>() with singleton { RssFeedService(rssDataSource = PageFetcher()) }
    // Pulls five dependencies; a missing binding for any of them fails only when HomeManager is
    // first resolved, not at container creation.
    bind<HomeManager>() with singleton { provideHomeManager() }
    bind<HomePresenter>() with provider { provideHomeViewModel() }

}

// Json
private fun NoArgBindingDI<*>.provideJson(): Json {
    // Hands out the file-level instance instead of building another, keeping the injected Json
    // identical to the one returned by getJson.
    return getJson()
}

private fun NoArgBindingDI<*>.provideNetworkClient(): HttpClient {
    // Called once, since the HttpClient binding is a singleton; RestClient is built on this
    // client.
    return ClientFactory.createClient()
}

private fun NoArgBindingDI<*>.provideRestClient(): RestClient {
    // Both arguments resolve to singletons, so every RestClient user shares the same client and
    // Json configuration. The configuration, user, comment, article, topic, weather and rennolin
    // layers all read through it.
    return RestClient(
        client = instance(),
        json = instance(),
    )
}

private fun NoArgBindingDI<*>.provideConfigurationApiClient(): ConfigurationDataSource {
    return ConfigurationDataSource(
        restClient = instance(),
    )

}

private fun NoArgBindingDI<*>.provideConfigurationRepository(): ConfigurationRepository {
    return ConfigurationRepository(
        configurationDataSource = instance(),
    )
}

private fun NoArgBindingDI<*>.provideConfigurationPresenter(): ConfigurationPresenter {
    return ConfigurationPresenter(
        configurationRepository = instance(),
    )
}

private fun NoArgBindingDI<*>.provideUserDataSource(): UserDataSource {
    return UserDataSource(
        restClient = instance(),
    )

}

private fun NoArgBindingDI<*>.provideUserManager(): UserManager {
    return UserManager(
        dataSource = instance(),
    )

}

private fun NoArgBindingDI<*>.provideUserRepository(): UserRepository {
    return UserRepository(
        userManager = instance(),
    )

}

private fun NoArgBindingDI<*>.provideCommentRepository(): CommentRepository {
    return CommentRepository(
        client = instance(),
    )
}

/**
 * Takes no arguments, so it can be built before any other binding.
 */
private fun NoArgBindingDI<*>.provideDiskStore(): CacheStore {
    return CacheStore()
}

private fun NoArgBindingDI<*>.provideCommentManager(): CommentManager {
    return CommentManager(
        commentsDataSource = instance(),
    )
}

private fun NoArgBindingDI<*>.provideSettings(): Settings {
    return Settings()
}

private fun NoArgBindingDI<*>.provideArticleApiClient(): ArticleApiClient {
    return ArticleApiClient(
        restClient = instance(),
    )
}

private fun NoArgBindingDI<*>.provideArticleManager(): ArticleManager {
    return ArticleManager(
        articleDataSource = instance(),
        cacheManager = instance(),
    )
}

private fun NoArgBindingDI<*>.provideArticleViewModel(): ArticleViewModel {
    return ArticleViewModel(
        articleManager = instance(),
        commentManager = instance(),
    )
}

private fun NoArgBindingDI<*>.provideTopicApiClient(): TopicDataSource {
    return TopicDataSource(
        restClient = instance(),
    )
}

private fun NoArgBindingDI<*>.provideTopicManager(): TopicRepository {
    return TopicRepository(
        topicDataSource = instance(),
    )
}

private fun NoArgBindingDI<*>.provideTopicSearchViewModel(): TopicSearchViewModel {
    return TopicSearchViewModel(
        topicManager = instance(),
    )
}

private fun NoArgBindingDI<*>.provideArticleTopicsViewModel(): TiService {
    return TiService(
        articlePresenter = instance(),
        topicsPresenter = instance(),
    )
}

private fun NoArgBindingDI<*>.provideRennolinRepository(): RennolinRepository {
    return RennolinRepository(
        restClient = instance(),
    )
}

private fun NoArgBindingDI<*>.provideHomeManager(): HomeManager {
    return HomeManager(
        articleDataSource = instance(),
        weatherDataSource = instance(),
        rennolinDataSource = instance(),
        rssManager = instance(),
        cacheManager = instance(),
    )
}

private fun NoArgBindingDI<*>.provideHomeViewModel(): HomePresenter {
    return HomePresenter(
        homeManager = instance(),
    )
}

// Caches
private fun NoArgBindingDI<*>.provideCacheStore(): CacheManager {
    // Named provideCacheStore but bound to CacheManager; it is the single cache instance for the
    // graph.
    return CacheManager(
        cache = instance(),
        json = instance(),
    )
}
