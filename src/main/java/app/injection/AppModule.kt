package app.injection

import app.account.Settings
import app.account.UserRepository
import api.ApiServiceFactory
import articletopics.ArticleTopicsViewModel
import pi.ArticleViewModel
import app.comments.ArticleApiClient
import app.comments.CommentRepository
import configapi.ConfigurationApiClient
import app.configuration.ConfigurationRepository
import configui.ConfigurationViewModel
import app.content.ArticleManager
import app.content.CommentManager
import datasource.RemoteDataSource
import disk.DiskStore
import fr.alrimex.edito.core.storage.cache.CacheManager
import fr.alrimex.edito.data.user.UserDataSource
import fr.alrimex.edito.logic.user.UserManager
import home.HomeManager
import homeapi.HomeApiClient
import homeui.HomeViewModel
import httpengine.NetworkClient
import jsoncache.CachedJsonLoader
import jsoncache.CachedJsonReader
import jsoncache.CachedJsonRepository
import jsoncache.CachedJsonSource
import jsoncache.CachedJsonStore
import jsoncache.CachedJsonWriter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import localdata.LocalRepository
import localstore.LocalStore
import localui.LocalViewModel
import rennolin.RennolinRepository
import org.kodein.di.DI
import org.kodein.di.NoArgBindingDI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import remote.ApiService
import topicapi.TopicApiClient
import topicdata.TopicManager
import app.topics.TopicSearchViewModel

/**
 * App-level dependency injection module.
 *
 */
private val json = Json {
    // Built once at file load and shared through getJson and the Json binding, so code outside the
    // graph and code inside it parse with identical settings.
    configureJson()
}

/**
 * allowSilentOverride = false makes Kodein reject a second binding for the same type unless it is
 * explicitly marked as an override, so every bind call below must name a distinct type.
 */
private val di = DI(allowSilentOverride = false) {
    declareBindings()
}

private fun JsonBuilder.configureJson() {
    // Lenient parsing accepts input that strict JSON would refuse, such as unquoted strings and
    // keys.
    isLenient = true
    // Fields present in a payload but absent from the target class are skipped instead of failing
    // the whole decode, so new server fields do not break older models.
    ignoreUnknownKeys = true
    // A null or unknown enum value for a non-nullable property with a default falls back to that
    // default rather than throwing.
    coerceInputValues = true
}

/**
 * Returns the single container created at file load; every caller shares the same singletons.
 */
fun getDi(): DI {
    return di
}

fun getJson(): Json {
    return json
}

/**
 * Declaration order does not matter for resolution: each instance() call is looked up lazily when
 * a provider runs, so a binding may depend on one declared later, as HomeManager does on
 * LocalRepository.
 */
private fun DI.MainBuilder.declareBindings() {
    bind<Json>() with singleton { provideJson() }

    // Local Cache
    bind<DiskStore>() with singleton { provideDiskStore() }
    // CacheManager needs both DiskStore and Json, and all six CachedJson* bindings plus
    // ArticleManager and HomeManager receive this one shared instance.
    bind<CacheManager>() with singleton { provideCacheStore() }

    bind<CachedJsonLoader>() with singleton { provideCachedJsonLoader() }
    bind<CachedJsonStore>() with singleton { provideCachedJsonStore() }
    bind<CachedJsonWriter>() with singleton { provideCachedJsonWriter() }
    bind<CachedJsonReader>() with singleton { provideCachedJsonReader() }
    bind<CachedJsonRepository>() with singleton { provideCachedJsonRepository() }
    bind<CachedJsonSource>() with singleton { provideCachedJsonSource() }

    bind<NetworkClient>() with singleton { provideNetworkClient() }
    bind<ApiService>() with singleton { provideApiService() }
    bind<RemoteDataSource>() with singleton { provideRemoteDataSource() }

    bind<ConfigurationApiClient>() with singleton { provideConfigurationApiClient() }

    bind<ConfigurationRepository>() with singleton { provideConfigurationRepository() }

    // Provider bindings build a fresh object on every lookup, so each screen gets its own view
    // model while the managers and repositories it holds stay shared singletons.
    bind<ConfigurationViewModel>() with provider { provideConfigurationViewModel() }

    bind<UserDataSource>() with singleton { provideUserDataSource() }
    bind<UserManager>() with singleton { provideUserManager() }
    // A new UserRepository per lookup, each wrapping the one singleton UserManager.
    bind<UserRepository>() with provider { provideUserRepository() }

    // Comment bindings
    bind<CommentRepository>() with singleton { provideCommentRepository() }
    bind<CommentManager>() with singleton { provideCommentManager() }

    // Provider binding: every lookup constructs a new Settings with no arguments.
    bind<Settings>() with provider { provideSettings() }

    // Article bindings
    bind<ArticleApiClient>() with singleton { provideArticleApiClient() }
    bind<ArticleManager>() with singleton { provideArticleManager() }
    bind<ArticleViewModel>() with provider { provideArticleViewModel() }
    bind<TopicApiClient>() with singleton { provideTopicApiClient() }
    bind<TopicManager>() with singleton { provideTopicManager() }
    bind<TopicSearchViewModel>() with provider { provideTopicSearchViewModel() }
    // Its ArticleViewModel and TopicSearchViewModel are provider bindings, so each
    // ArticleTopicsViewModel gets new instances of both rather than sharing them with any other
    // screen.
    bind<ArticleTopicsViewModel>() with provider { provideArticleTopicsViewModel() }
    bind<HomeApiClient>() with singleton { provideHomeApiClient() }
    bind<RennolinRepository>() with singleton { provideRennolinRepository() }
    // Pulls five dependencies; a missing binding for any of them fails only when HomeManager is
    // first resolved, not at container creation.
    bind<HomeManager>() with singleton { provideHomeManager() }
    bind<HomeViewModel>() with provider { provideHomeViewModel() }
    bind<LocalViewModel>() with provider { provideLocalViewModel() }
    bind<LocalRepository>() with singleton { provideLocalRepository() }

    bind<LocalStore>() with singleton { provideLocalStore() }

}

// Json
private fun NoArgBindingDI<*>.provideJson(): Json {
    // Hands out the file-level instance instead of building another, keeping the injected Json
    // identical to the one returned by getJson.
    return json
}

private fun NoArgBindingDI<*>.provideNetworkClient(): NetworkClient {
    // Called once, since the NetworkClient binding is a singleton; ApiService is built on this
    // client.
    return ClientFactory.createClient()
}

private fun NoArgBindingDI<*>.provideApiService(): ApiService {
    // Both arguments resolve to singletons, so every ApiService user shares the same client and
    // Json configuration.
    return ApiServiceFactory.create(
        client = instance(),
        json = instance(),
    )
}

private fun NoArgBindingDI<*>.provideRemoteDataSource(): RemoteDataSource {
    // The remote client, configuration, user, comment, article, topic, home and rennolin layers
    // all read through this one shared data source.
    return RemoteDataSource(
        apiService = instance(),
    )
}

private fun NoArgBindingDI<*>.provideConfigurationApiClient(): ConfigurationApiClient {
    return ConfigurationApiClient(
        remoteDataSource = instance(),
    )

}

private fun NoArgBindingDI<*>.provideConfigurationRepository(): ConfigurationRepository {
    return ConfigurationRepository(
        configurationApiClient = instance(),
    )
}

private fun NoArgBindingDI<*>.provideConfigurationViewModel(): ConfigurationViewModel {
    return ConfigurationViewModel(
        configurationRepository = instance(),
    )
}

private fun NoArgBindingDI<*>.provideUserDataSource(): UserDataSource {
    return UserDataSource(
        remoteDataSource = instance(),
    )

}

private fun NoArgBindingDI<*>.provideUserManager(): UserManager {
    return UserManager(
        userDataSource = instance(),
    )

}

private fun NoArgBindingDI<*>.provideUserRepository(): UserRepository {
    return UserRepository(
        userManager = instance(),
    )

}

private fun NoArgBindingDI<*>.provideCommentRepository(): CommentRepository {
    return CommentRepository(
        remoteDataSource = instance(),
    )
}

/**
 * Takes no arguments, so it can be built before any other binding.
 */
private fun NoArgBindingDI<*>.provideDiskStore(): DiskStore {
    return DiskStore()
}

private fun NoArgBindingDI<*>.provideCommentManager(): CommentManager {
    return CommentManager(
        commentRepository = instance(),
    )
}

private fun NoArgBindingDI<*>.provideSettings(): Settings {
    return Settings()
}

private fun NoArgBindingDI<*>.provideArticleApiClient(): ArticleApiClient {
    return ArticleApiClient(
        remoteDataSource = instance(),
    )
}

private fun NoArgBindingDI<*>.provideArticleManager(): ArticleManager {
    return ArticleManager(
        articleApiClient = instance(),
        cacheManager = instance(),
    )
}

private fun NoArgBindingDI<*>.provideArticleViewModel(): ArticleViewModel {
    return ArticleViewModel(
        articleManager = instance(),
        commentManager = instance(),
    )
}

private fun NoArgBindingDI<*>.provideTopicApiClient(): TopicApiClient {
    return TopicApiClient(
        remoteDataSource = instance(),
    )
}

private fun NoArgBindingDI<*>.provideTopicManager(): TopicManager {
    return TopicManager(
        topicApiClient = instance(),
    )
}

private fun NoArgBindingDI<*>.provideTopicSearchViewModel(): TopicSearchViewModel {
    return TopicSearchViewModel(
        topicManager = instance(),
    )
}

private fun NoArgBindingDI<*>.provideArticleTopicsViewModel(): ArticleTopicsViewModel {
    return ArticleTopicsViewModel(
        articleViewModel = instance(),
        topicSearchViewModel = instance(),
    )
}

private fun NoArgBindingDI<*>.provideHomeApiClient(): HomeApiClient {
    return HomeApiClient(
        remoteDataSource = instance(),
    )
}

private fun NoArgBindingDI<*>.provideRennolinRepository(): RennolinRepository {
    return RennolinRepository(
        remoteDataSource = instance(),
    )
}

private fun NoArgBindingDI<*>.provideHomeManager(): HomeManager {
    return HomeManager(
        articleApiClient = instance(),
        homeApiClient = instance(),
        rennolinRepository = instance(),
        localRepository = instance(),
        cacheManager = instance(),
    )
}

private fun NoArgBindingDI<*>.provideHomeViewModel(): HomeViewModel {
    return HomeViewModel(
        homeManager = instance(),
    )
}

private fun NoArgBindingDI<*>.provideLocalViewModel(): LocalViewModel {
    return LocalViewModel(
        localRepository = instance(),
    )
}

private fun NoArgBindingDI<*>.provideLocalRepository(): LocalRepository {
    return LocalRepository(
        localStore = instance(),
    )
}

private fun NoArgBindingDI<*>.provideLocalStore(): LocalStore {
    return LocalStore()
}

private fun NoArgBindingDI<*>.provideCachedJsonLoader(): CachedJsonLoader {
    return CachedJsonLoader(
        cacheManager = instance(),
        json = instance(),
    )
}

private fun NoArgBindingDI<*>.provideCachedJsonStore(): CachedJsonStore {
    return CachedJsonStore(
        cacheManager = instance(),
        json = instance(),
    )
}

private fun NoArgBindingDI<*>.provideCachedJsonWriter(): CachedJsonWriter {
    return CachedJsonWriter(
        cacheManager = instance(),
        json = instance(),
    )
}

private fun NoArgBindingDI<*>.provideCachedJsonReader(): CachedJsonReader {
    return CachedJsonReader(
        cacheManager = instance(),
        json = instance(),
    )
}

private fun NoArgBindingDI<*>.provideCachedJsonRepository(): CachedJsonRepository {
    return CachedJsonRepository(
        cacheManager = instance(),
        json = instance(),
    )
}

private fun NoArgBindingDI<*>.provideCachedJsonSource(): CachedJsonSource {
    return CachedJsonSource(
        cacheManager = instance(),
        json = instance(),
    )
}

// Caches
private fun NoArgBindingDI<*>.provideCacheStore(): CacheManager {
    // Named provideCacheStore but bound to CacheManager; it is the single cache instance for the
    // graph.
    return CacheManager(
        diskStore = instance(),
        json = instance(),
    )
}
