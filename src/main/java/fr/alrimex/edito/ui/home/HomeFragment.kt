/*
 * Shows the home screen for a selected topic, either as a swipe-refreshable list of content blocks
 * or as a WebView page, under a header with a logo and a tab bar of topics. The view binding lives
 * from onCreateView to onDestroyView, and every view access goes through requireBinding. State
 * comes from an activity-scoped HomeViewModel: handleNavState rebuilds or reselects the tabs and
 * then calls applyTopic to switch between web and list content, handleUiState feeds blocks and ad
 * data to BlocksAdapter, and handleError shows the retry layout. Clicks in the list reach the
 * internal open and on methods through the function objects that the adapter is built with.
 * onResume reloads topics, compares feature flags and the city with remembered values, and
 * registers the back handler.
 */
package fr.alrimex.edito.ui.home

import app.account.Settings
import ads.ActionHelper
import ads.AppNavigator
import ads.DeviceUtils
import ads.DfpAdManager
import ads.ErrorMessages
import ads.ImageLoader
import ads.NavBarTabsBinder
import ads.TopicUtils
import ads.TouchZoneHelper
import analytics.Analytics
import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import app.binding.WebPageLayoutBinding
import blocks.BlocksAdapter
import viewmodel.FavoritesViewModel
import session.FeatureFlags
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.article.entity.LinkEntity
import fr.alrimex.edito.logic.article.entity.TopicMenuEntity
import fr.alrimex.edito.logic.configuration.entity.NavBarItemV2Entity
import fr.alrimex.edito.logic.home.entity.BlockItem
import fr.alrimex.edito.logic.home.entity.TopicMetaEntity
import fr.alrimex.edito.logic.user.entity.CustomizationTopicEntity
import fr.alrimex.edito.ui.account.preferences.PreferencesActivity
import kotlinx.coroutines.launch
import app.loyalty.LoyaltyDebugManager
import fr.alrimex.edito.ui.home.state.HomeNavState
import prefs.LoyaltyPrefsStore
import app.resources2.ServiceLocator
import outcome.UiState
import app.topic.HomeTarget

class HomeFragment : BaseFragment() {

    // Le backing field est rempli dans onCreateView et remis à null dans onDestroyView.
    private var binding: WebPageLayoutBinding? = null

    // Lève une exception si binding est null (fragment pas encore créé ou déjà détruit).
    internal fun requireBinding(): WebPageLayoutBinding = checkNotNull(binding)

    /**
     * Scoped to the host activity, so the same HomeViewModel instance outlives this fragment's
     * view and is shared with other fragments of that activity that request it the same way.
     */
    internal val viewModel: HomeViewModel by activityViewModels()
    private val favoritesViewModel: FavoritesViewModel by activityViewModels()
    private val settings: Settings by lazy { ServiceLocator.settings }
    /**
     * Cleared whenever a new load starts (topic change, swipe refresh, OK from the city picker),
     * and set by handleUiState after the first TopicMetaEntity, so page tracking and the
     * interstitial check happen once per load rather than on every emission.
     */
    internal var topicTracked = false
    /**
     * The next three fields are snapshots compared in onResume. Both flag snapshots start false,
     * so a first resume with a flag already true triggers a refresh.
     */
    private var lastSubscriptionHidden = false
    private var lastDebugEnabled = false
    private var lastCityId: String = ""

    /**
     * Built lazily because the constructor needs requireContext, which is only valid once the
     * fragment is attached. Each click function receives this fragment so list callbacks can reach
     * its internal methods.
     */
    private val adapter: BlocksAdapter by lazy {
        BlocksAdapter(
            requireContext(),
            FavoriteClickFunction(this),
            LiveItemClickFunction(this),
            SeeMoreTopicClickFunction(this),
            NowSliderButtonClickFunction(this),
            CustomTopicClickFunction(this),
            TitleCtaClickFunction(this),
            LinkClickFunction(this)
        )
    }

    /**
     * Both launchers are field initializers because the Activity Result API requires registration
     * before the fragment is created. Only RESULT_OK reloads topics; a cancelled picker leaves the
     * current content untouched.
     */
    private val topicsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.loadTopics()
            }
        }

    /**
     * Unlike the topic picker, a confirmed city change also clears topicTracked, so the reloaded
     * content is tracked again as a new page view.
     */
    private val citiesLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                topicTracked = false
                viewModel.loadTopics()
            }
        }

    /**
     * The nav bar is rebuilt for Topic and Root states, or for any state while the tab layout is
     * still empty; other states keep the tabs as they are. A Cleared state arriving with no tabs
     * first runs updateNavBar and then removes every tab. The topic path (null when there is no
     * topic) is stored as the article referer after the content switch.
     */
    internal fun handleNavState(state: HomeNavState) {
        if (state is HomeNavState.Topic || state is HomeNavState.Root || requireBinding().tabLayout.tabCount == 0) {
            updateNavBar(
                state.navItem,
                state.topic
            )
        }

        if (state is HomeNavState.Cleared) {
            requireBinding().tabLayout.removeAllTabs()
        }

        applyTopic(state.topic)
        LoyaltyPrefsStore.setString("ARTICLE_REFERER_TOPICPATH", state.topic?.path)
    }

    private var shouldReloadTabs: Boolean = true
    private var shouldScrollTabs: Boolean = true

    /**
     * isWeb is false when the topic or its path is null, so such a topic falls back to list mode
     * and reloads topics.
     */
    private fun applyTopic(topic: CustomizationTopicEntity?) {
        topicTracked = false
        val isWeb = topic?.path?.let { TopicUtils.isWebTopic(it) } ?: false
        requireBinding().swipeRefresh.visibility = if (isWeb) View.GONE else View.VISIBLE
        requireBinding().webView.visibility = if (isWeb) View.VISIBLE else View.GONE
        if (!isWeb) {
            requireBinding().errorLayout.visibility = View.GONE
        }
        if (isWeb) {
            topic?.path?.let { loadWebUrl(it) }
        } else {
            viewModel.loadTopics()
        }
        // When the header has been moved above the screen (negative y) and a web topic opens, the
        // header is put back at the top and the error layout and list are stacked below it.
        // Example: header height 120 gives errorLayout.y 120 and swipeRefresh.y 120 plus the error
        // layout height.
        if (isWeb && requireBinding().header.root.y < 0f) {
            requireBinding().header.root.y = 0f
            requireBinding().errorLayout.y = requireBinding().header.root.height.toFloat()
            requireBinding().swipeRefresh.y =
                requireBinding().errorLayout.y + requireBinding().errorLayout.height
        }

        // Sent on every applyTopic call for the live target, independently of topicTracked.
        if (topic?.path == HomeTarget.LIVE.value) {
            Analytics.trackPage(
                emptyMap<String, String>() +
                    Pair("page", "live") +
                    Pair("site_level2", "Information") +
                    Pair("page_chapter1", "topics") +
                    Pair("page_chapter2", "thema")
            )
        }
    }

    internal fun openArticle(articleId: String, articleTitle: String) {
        AppNavigator.openArticle(
            requireContext(),
            articleId,
            articleTitle
        )
    }

    internal fun openTopicPath(topicPath: String, topicName: String) {
        navigateToTopic(topicPath, topicName)
    }

    internal fun openTopicMenu(topic: TopicMenuEntity) {
        navigateToTopic(topic.uri, topic.label)
    }

    /**
     * When selectTopic reports false, the topic opens in a separate detail screen instead of
     * switching the home content in place.
     */
    private fun navigateToTopic(topicPath: String, topicName: String) {
        if (!viewModel.selectTopic(topicPath, true)) {
            AppNavigator.openTopicDetail(
                requireContext(),
                topicPath,
                topicName
            )
        }
    }

    internal fun isArticleFavorite(article: ArticleSummaryEntity): Boolean {
        return favoritesViewModel.isFavorite(article)
    }

    internal fun onFavoriteClick(article: ArticleSummaryEntity) {
        favoritesViewModel.toggleFavorite(article)
    }

    // The header's slider list is hidden while the next page loads.
    internal fun setSliderVisible(visible: Boolean) {
        requireBinding().header.recyclerList.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // Remet le binding à null pour libérer les références et retire le callback de retour.
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // A tab opened by a deep link replaces this view before its first resume registered the callback.
        if (::backPressedCallback.isInitialized) backPressedCallback.remove()
    }

    /**
     * Returns without doing anything when the fragment is no longer attached and has no context.
     */
    internal fun openLink(linkEntity: LinkEntity) {
        val context = context ?: return
        ActionHelper.openLink(context, linkEntity.url)
    }

    /**
     * observeState only runs its work once the fragment is started, so the WebView clients and
     * click listeners set here are in place before any state reaches the handlers. lastCityId
     * becomes an empty string when no city is set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActions()
        setupRecycler()
        observeState()
        setupWebView()
        setupRetry()
        lastCityId = settings.getCity()?.insee ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = WebPageLayoutBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    // Recharge le home si l'abonnement, le mode debug ou la ville courante ont changé.
    override fun onResume() {
        // Topics are reloaded on every resume. The if/else chain below handles at most one change
        // per resume: if the subscription flag and the debug flag both changed, lastDebugEnabled
        // stays stale until a later resume takes the second branch and refreshes again.
        super.onResume()
        viewModel.loadTopics()
        
        // Vérifier si le flag de suppression d'abonnement a changé
        if (lastSubscriptionHidden != FeatureFlags.isSubscriptionHidden()) {
            // Le flag a changé, rafraîchir le home
            adapter.refresh()
            viewModel.loadTopics()
            lastSubscriptionHidden = FeatureFlags.isSubscriptionHidden()
        } else if (lastDebugEnabled != FeatureFlags.isDebugEnabled()) {
            // Le mode debug a changé, rafraîchir le home
            adapter.refresh()
            viewModel.loadTopics()
            lastDebugEnabled = FeatureFlags.isDebugEnabled()
        } else if (settings.getCity() != null && settings.getCity()?.insee != lastCityId) {
            // Skipped while no city is set, so clearing the city triggers no refresh and
            // lastCityId keeps the last known code.
            adapter.refresh()
            viewModel.loadTopics()
            lastCityId = settings.getCity()?.insee ?: lastCityId
        }
        
        // Mettre à jour la visibilité du bouton s'abonner selon la configuration actuelle
        requireBinding().header.content.actionButton.visibility = if (FeatureFlags.isSubscriptionHidden()) View.GONE else View.VISIBLE
        // Déclenche le suivi de l'écran courant pour les SDK analytics.
        Analytics.trackScreen()
        LoyaltyDebugManager.showBanner(requireContext(), "HOME", requireBinding().emptyState)
        // Checks run in order: step back in the WebView when a valid topic has history, otherwise
        // finish the activity when a nav bar exists and its first topic is selected, otherwise
        // return to the first topic, and in every other case let the view model handle back.
        backPressedCallback = object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                if (viewModel.hasValidTopic() && requireBinding().webView.canGoBack()){
                    requireBinding().webView.goBack()
                }
                else if (viewModel.hasNavBar() && viewModel.isFirstTopicSelected()){
                    activity?.finish()
                }
                else if (!viewModel.isFirstTopicSelected() && viewModel.hasNavBar()){
                    viewModel.resetSelectedTopic()
                }
                else{
                    viewModel.handleBack()
                }
            }
        }
        // Registered with this fragment as lifecycle owner, so the dispatcher enables the callback
        // only while the fragment is started and drops it when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    private fun setupActions() {
        requireBinding().header.content.actionButton.apply {
            // Initial visibility only; onResume reapplies the flag so a change made on another
            // screen is picked up on return.
            visibility = if (FeatureFlags.isSubscriptionHidden()) View.GONE else View.VISIBLE
            TouchZoneHelper.enlargeTouchTarget(this)
        }
        requireBinding().header.content.actionButton.setOnClickListener {
            Analytics.trackClick(
                "home",
                "header",
                "header_sabonner",
                "navigation_naturelle",
                ""
            )
            // Uses the root view's context, which is valid while the binding exists.
            AppNavigator.openFenteno(requireBinding().root.context)
        }


        // Despite its name, this button opens the topic picker, and an OK result from it reloads
        // topics through topicsLauncher.
        requireBinding().shareButton.setOnClickListener {
            Log.v("LOG-LOG", "ADD TOPIC")
            Analytics.trackEvent(
                "click.navigation", emptyMap<String, String>() +
                    Pair("click_chapter1", "transverse") +
                    Pair("click_chapter2", "nav_bar") +
                    Pair("click_chapter3", "ajouter_rubriques") +
                    Pair("click", "perso_mes_rubriques")
            )
            openTopicsPicker()
        }

    }

    private fun setupRetry() {
        // handleError hid both the WebView and the list; the reload below brings the WebView back
        // through onPageFinished, or shows the error layout again through onReceivedError.
        requireBinding().retryButton.setOnClickListener {
            requireBinding().errorLayout.visibility = View.GONE
            requireBinding().webView.reload()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // JavaScript and DOM storage are enabled for the web topics, and the user agent is
        // replaced with a fixed string for every page this WebView loads.
        val wv = requireBinding().webView.settings
        wv.javaScriptEnabled = true
        wv.displayZoomControls = false
        wv.loadsImagesAutomatically = true
        wv.builtInZoomControls = true
        wv.domStorageEnabled = true
        wv.setSupportMultipleWindows(true)
        wv.setSupportZoom(false)
        wv.userAgentString = "fr.example.sportsapp/android/6.6.19-2"
        requireBinding().webView.webChromeClient = WebChromeClient()
        requireBinding().webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Without a valid topic, the WebView's visibility is left as applyTopic or
                // handleError set it.
                if (viewModel.hasValidTopic() && view != null) {
                    // S'assure que le WebView s'affiche uniquement une fois la page entièrement chargée.
                    view.visibility = if (view.progress == 100) View.VISIBLE else View.GONE
                }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Errors with this description and subresource errors are ignored. Every other
                // main-frame error replaces the web content with the retry header through handleError.
                if (request?.isForMainFrame == true && error?.description.toString() != "net::ERR_BLOCKED_BY_ORB") {
                    viewModel.postError(HomeViewModel.WebViewFailedToLoadError(request?.url?.toString()))
                }
            }

            // Intercepte les liens propres à l'app pour les ouvrir hors de la WebView.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                Log.v("LOG-LOG", ">>> ${url}")
                // The first match is case-sensitive and the second is checked on the lowercased
                // URL. A matching URL is always consumed (true) so the WebView never loads it,
                // even when no deep link action resolves; any other URL loads normally inside the
                // WebView.
                if (url?.contains("sportsapp") == true || url?.lowercase()?.contains("apprgbedito") == true) {
                    val uri = Uri.parse(url)
                    val action = AppNavigator.resolveDeepLink(requireActivity(), uri)
                    if (action != null) {
                        ActionHelper.handleLinks(requireContext(), action)
                    }
                    return true
                }
                return false
            }
        }
    }

    // Configure les onglets de rubriques et la visibilité du bouton d'ajout de rubriques.
    private fun setupTabs(navBar: NavBarItemV2Entity, currentTopic: CustomizationTopicEntity?) {


        // The add-topics button is shown only while the first topic is selected, and the tab bar
        // is hidden when the nav bar has no topics.
        val topics = navBar.topics
        requireBinding().shareButton.visibility =
            if (viewModel.isFirstTopicSelected()) View.VISIBLE else View.GONE
        requireBinding().tabLayout.visibility =
            if (topics.isNotEmpty()) View.VISIBLE else View.GONE

        val currentPath = currentTopic?.path
        // The selection predicate marks the tab at index 0 when there is no current path,
        // otherwise the tab whose topic path equals it. Selecting a tab passes its tag to
        // selectTopic as the topic path, with false as the second argument.
        NavBarTabsBinder.populateTabs(
            requireBinding().tabLayout,
            navBar,
            true,
            { index: Int, topic: CustomizationTopicEntity ->
                if (currentPath == null) index == 0 else currentPath == topic.path
            },
            { tab ->
                viewModel.selectTopic(tab.tag.toString(), false)
                requireBinding().header.root.visibility
                shouldReloadTabs = true
                shouldScrollTabs = true
            }
        )

    }

    internal fun openTopicsPicker() {
        topicsLauncher.launch(
            PreferencesActivity.createTopicsIntent(requireContext())
        )
    }
    // Charge une URL dans la WebView.
    private fun loadWebUrl(url: String) {
        requireBinding().webView.loadUrl(url)
    }

    private fun updateNavBar(
        navBar: NavBarItemV2Entity?,
        currentTopic: CustomizationTopicEntity?
    ) {
        // A null nav bar leaves the header, tabs and logo listener unchanged.
        if (navBar == null) return

        // index stays -1 when no topic in the nav bar has the current topic's path.
        var index = -1
        for (i in navBar.topics.indices) {
            if (navBar.topics[i].path == currentTopic?.path) {
                index = i
                break
            }
        }

        // logos
        val logoUrl = navBar.logoUrl
        val logoUrlDark = navBar.logoUrlDark
        // The logo is shown only when both URLs are non-blank. Right-to-left layouts prefer the
        // dark URL and others the light one, so the fallbacks after the elvis operator are not
        // reached once hasLogo is true.
        val hasLogo = !logoUrl.isNullOrBlank() && !logoUrlDark.isNullOrBlank()
        requireBinding().header.logo.visibility = if (hasLogo) View.VISIBLE else View.GONE

        if (hasLogo){
            val isRtl = DeviceUtils.isRtl(resources)
            val selectedUrl = if (isRtl) logoUrlDark ?: logoUrl else logoUrl ?: logoUrlDark
            ImageLoader.load(requireBinding().header.logo, selectedUrl)
        }

        // 1. Vérifier si le nombre d'onglets a changé
        val currentTabCount = requireBinding().tabLayout.tabCount
        val newTabCount = navBar.topics.size
        // Example: 3 existing tabs against 4 new topics marks the tabs as different, so setupTabs
        // rebuilds them. With equal counts, each tab's text is compared with the path of the topic
        // at the same index.
        var tabsAreDifferent = (currentTabCount != newTabCount)

        // 2. Si le nombre est le même, vérifier si les chemins (paths) ont changé
        if (!tabsAreDifferent) {
            for ((i, newTopic) in navBar.topics.withIndex()) {
                val existingTab = requireBinding().tabLayout.getTabAt(i)
                // On compare le texte du tab existant avec le path du nouveau topic
                if (existingTab?.text != newTopic.path) {
                    tabsAreDifferent = true
                    break
                }
            }
        }
        // Only when the current topic is found and the structure matches are the tabs reselected
        // without rebuilding; a missing topic (index -1) also forces a rebuild.
        if (index != -1 && !tabsAreDifferent) {
            // On se contente de sélectionner le bon onglet visuellement
            requireBinding().tabLayout.selectTab(requireBinding().tabLayout.getTabAt(index))
        } else {
            // 4. SINON : On recharge les tabs (Structure différente)
            setupTabs(navBar, currentTopic)
        }

        // Navigation clicks are tracked only when the tabs were not rebuilt and a current topic
        // exists. The chapter is nav_bar for the default nav bar id and nav_bar_2 for any other.
        if (!tabsAreDifferent && currentTopic != null) {
            val type =
                if (navBar.id == NavBarItemV2Entity.Id.DEFAULT.value) "nav_bar" else "nav_bar_2"
            Analytics.trackEvent(
                "click.navigation", emptyMap<String, String>() +
                    Pair("click_chapter1", "transverse") +
                    Pair("click_chapter2", type) +
                    Pair("click_chapter3", TopicUtils.toAnalyticsName(currentTopic.name)) +
                    Pair("click", TopicUtils.toAnalyticsName(currentTopic.name))
            )
        }
        // Icône logo 180° en mode debug
        if (LoyaltyPrefsStore.getBoolean("DEBUG", false)) {
            requireBinding().iconImage.rotation = 180f
        }
        // Clic sur le logo : ouvre l'accueil puis ferme l'activité courante.
        requireBinding().iconImage.setOnClickListener {
            Analytics.trackEvent(
                "click.navigation", emptyMap<String, String>() +
                    Pair("click_chapter1", "transverse") +
                    Pair("click_chapter2", "nav_bar") +
                    Pair("click_chapter3", "logo") +
                    Pair("click", "logo")
            )
            AppNavigator.openHomeFromLogo(requireContext())
            activity?.finish()
        }
    }

    // Configure le RecyclerView, sa décoration, son adapter, son listener de scroll et le swipe-to-refresh.
    private fun setupRecycler() {
        requireBinding().recyclerView.apply {
            // Item decoration and scroll listener are added each time the view is created; the
            // adapter instance itself is reused across view recreations.
            setHasFixedSize(true)
            addItemDecoration(BlocksAdapter.SpacingItemDecoration(context))
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@HomeFragment.adapter
            addOnScrollListener(RecyclerScrollListener(this, this@HomeFragment))
        }
        // A pull refresh clears topicTracked so the reloaded page is tracked again. The spinner is
        // stopped by handleUiState on either success or failure.
        requireBinding().swipeRefresh.setOnRefreshListener {
            topicTracked = false
            viewModel.loadTopics()
            requireBinding().swipeRefresh.isRefreshing = true
        }
    }

    // Observe l'état du ViewModel tant que le fragment est démarré pour mettre à jour l'UI.
    private fun observeState() {
        // The coroutine runs in the view lifecycle scope, so it is cancelled in onDestroyView, and
        // whenStarted suspends its block while the fragment is below the started state.
        viewLifecycleOwner.lifecycleScope.launch {
            this@HomeFragment.whenStarted(HomeObservationCoroutine(this@HomeFragment))
        }
    }

    /**
     * Only Success and Failure states act here; any other state leaves the spinner and the content
     * as they are.
     */
    internal fun handleUiState(uiState: UiState<*>) {
        if (uiState is UiState.Success<*>) {
            requireBinding().swipeRefresh.isRefreshing = false
            when (val data = uiState.data) {
                is TopicMetaEntity -> {
                    // The interstitial is shown only on the first meta of a load, and only when
                    // DfpAdManager allows ads and says one is due now.
                    if (!topicTracked) {
                        Analytics.trackPage(data.analyticsData)
                        if(DfpAdManager.canShowAd(true)){
                            if (DfpAdManager.shouldShowInterstitialNow()){
                                DfpAdManager.showTopicInterstitial(requireActivity(), data.dfp, null)
                            }
                        }
                    }
                    topicTracked = true
                    // The ad data reaches the adapter on every meta, not only on the first one.
                    adapter.setTopicDfp(data.dfp)
                }

                is Pair<*, *> -> {
                    // A Pair must hold an Int position and a List, otherwise
                    // IllegalArgumentException is thrown. List elements that are not BlockItem are
                    // silently dropped before submission.
                    val pos = data.first as? Int ?: throw IllegalArgumentException("Wrong format from viewModel")
                    val blocks = (data.second as? List<*> ?: throw IllegalArgumentException("Wrong format from viewModel"))
                        .filterIsInstance<BlockItem>()
                    adapter.submitBlocks(blocks)
                    // Position 1 scrolls the list back to the top; any other position keeps the
                    // current scroll offset.
                    if (pos == 1){
                        requireBinding().recyclerView.scrollToPosition(0)
                    }
                }
                else -> {}
            }
        } else if (uiState is UiState.Failure) {
            requireBinding().swipeRefresh.isRefreshing = false
            // Needs an attached activity and a created view, which holds while the observer runs
            // during the started state.
            ErrorMessages.showError(requireActivity(), requireView(), uiState.error)
        }
    }

    internal fun handleError(throwable: Throwable) {
        // Any other throwable is ignored here. A failed main-frame web load hides both content
        // views and shows the error layout with its retry button.
        if (throwable is HomeViewModel.WebViewFailedToLoadError) {
            requireBinding().webView.visibility = View.GONE
            requireBinding().swipeRefresh.visibility = View.GONE
            requireBinding().errorLayout.visibility = View.VISIBLE
        }
    }

    internal fun handleCtaAction(action: BlockItem.Title.Action) {
        // Only MY_CITY is supported: it tracks the click and opens the city picker, whose OK
        // result reloads topics and resets tracking. Every other action is only logged as a
        // warning.
        when (action) {
            BlockItem.Title.Action.MY_CITY -> {
                Analytics.trackEvent(
                    "click.navigation", emptyMap<String, String>() +
                        Pair("click_chapter1", "transverse") +
                        Pair("click_chapter2", "nav_bar") +
                        Pair("click_chapter3", "ma_ville") +
                        Pair("click", "perso_mes_villes")
                )
                citiesLauncher.launch(
                    PreferencesActivity.createCitiesIntent(requireContext())
                )
            }

            else -> Log.w(null, "Unsupported cta action: $action")
        }
    }

    /**
     * Reassigned on every onResume; onDestroyView checks isInitialized because the view can be
     * destroyed before any resume has assigned it.
     */
    lateinit var backPressedCallback: OnBackPressedCallback

}
