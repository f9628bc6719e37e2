/*
 * Shows the articles of one topic as a list, with pull-to-refresh, loading more at the end of the
 * list, and a toggle that marks the topic as preferred. onCreate reads the topic path, name and
 * INSEE code from the intent extras. It then wires the RecyclerView to a BlocksAdapter whose
 * callbacks lead to navigation, favorites and link helpers, starts collecting
 * TopicViewModel.uiState and asks for the first load. A Success state is cast to a pair of topic
 * metadata and blocks and passed to showTopic, while a Failure state stops the spinner and shows
 * an error. The icon button calls togglePreferred and redraws itself from the returned state.
 */
package fr.alrimex.edito.ui.topic

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ads.AppNavigator
import ads.openUrl
import ads.startActivitySafely
import ads.DfpAdManager
import ads.ErrorMessages
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.article.entity.LinkEntity
import fr.alrimex.edito.logic.article.entity.TopicMenuEntity
import fr.alrimex.edito.logic.home.entity.BlockItem
import fr.alrimex.edito.logic.home.entity.TopicMetaEntity
import fr.alrimex.edito.ui.MainActivity
import fr.alrimex.edito.ui.account.preferences.PreferencesActivity
import app.binding.ListScreenBinding
import blocks.BlocksAdapter
import app.loyalty.LoyaltyDebugManager
import app.resources2.ArticleColorRes
import app.resources2.ColorIds
import app.resources2.StringRes
import app.resources2.ViewIds
import decoration.ColorDividerDecoration
import viewmodel.FavoritesViewModel
import topics.TopicViewModel
import kotlinx.coroutines.launch
import outcome.UiState2
import analytics.Analytics
import base.BaseActivity

/**
 * Écran "rubrique" qui affiche les articles d'une rubrique donnée.
 *
 * Il gère la liste, le pull-to-refresh, la pagination et l'interaction
 * avec les favoris.
 */
class TopicActivity : BaseActivity() {

    companion object Navigator {
        /**
         * Only topicPath is required; the name and INSEE code may be null. The extra keys must
         * match the ones read by the lazy properties below.
         */
        fun createIntent(context: Context, topicPath: String, topicName: String?, topicInsee: String?): Intent =
                Intent(context, TopicActivity::class.java)
                        .putExtra("TopicActivity.EXTRA_TOPIC_PATH", topicPath)
                        .putExtra("TopicActivity.EXTRA_TOPIC_NAME", topicName)
                        .putExtra("TopicActivity.EXTRA_TOPIC_INSEE", topicInsee)
    }

    private lateinit var binding: ListScreenBinding

    private val topicPath by lazy {
        // Because this is lazy, a missing path only throws on first access, which is the loadTopic
        // call near the end of onCreate, so the screen fails while it is being created.
        intent.getStringExtra("TopicActivity.EXTRA_TOPIC_PATH") ?: throw IllegalArgumentException("Missing topic path")
    }
    /**
     * May be null; the toolbar starts with this value and is replaced by the metadata name once a
     * Success state arrives.
     */
    private val topicName by lazy { intent.getStringExtra("TopicActivity.EXTRA_TOPIC_NAME") }
    private val topicInsee by lazy { intent.getStringExtra("TopicActivity.EXTRA_TOPIC_INSEE") }

    private val topicViewModel: TopicViewModel by viewModels()
    private val articleViewModel: FavoritesViewModel by viewModels()

    /**
     * Lazy, so the adapter is built on first use in onCreate, once the activity can serve as its
     * context; each callback hands off to a private method of this class.
     */
    private val menuAdapter by lazy {
        BlocksAdapter(
            this,
            onSaveClick = ::onFavoriteClick,
            onOpenTopicById = { id, name -> openTopic(id, name) },
            onOpenPath = { path, name -> openPath(path, name) },
            onOpenMenuEntity = { openMainScreen(it) },
            onOpenPreferences = { openPreferences() },
            onUnsupportedMenuAction = { showUnsupportedAction(it) },
            onOpenLink = { openLink(it) }
        )
    }

    private fun openTopic(id: String, name: String) = AppNavigator.openTopic(this, id, name)
    private fun openPath(path: String, name: String?) = AppNavigator.openPath(this, path, name)

    private fun openMainScreen(menu: TopicMenuEntity) {
        // The intent targets a fixed view id, and nothing opens when createIntentWithMenuItem
        // returns null.
        val intent = MainActivity.createIntentWithMenuItem(this, ViewIds.viewIdN2)
        if (intent != null) startActivitySafely(intent)
    }
    private fun openPreferences() = startActivitySafely(PreferencesActivity.createIntent(this))
    private fun showUnsupportedAction(action: BlockItem.Title.Action) {
        Log.w(null, "Unsupported action (onTitleCtaClick)")
        Toast.makeText(this, StringRes.unsupportedActionMessage, Toast.LENGTH_SHORT).show()
    }

    private fun openLink(link: LinkEntity) = openUrl(link.url)

    /**
     * Renders one Success state; it runs for the first load, for a refresh and for each page
     * loaded later.
     */
    private fun showTopic(topicMeta: TopicMetaEntity?, topicArticles: List<BlockItem>) {
        // The spinner is cleared here, so every successful load leaves it stopped, whatever
        // started the load.
        binding.swipeRefresh.isRefreshing = false
        topicMeta?.name?.let {
            binding.toolbar.title = it
        }

        // The dfp config decides how items are submitted: submitWithAds when it is present, plain
        // submit when it is absent. In both branches an interstitial is tried when canShowAd and
        // shouldShowInterstitialNow both return true, with the config or null as its target.
        val topicDfp = topicMeta?.dfp
        if (topicDfp != null) {
            if (DfpAdManager.canShowAd(true) && DfpAdManager.shouldShowInterstitialNow()) {
                DfpAdManager.showTopicInterstitial(
                    this,
                    topicDfp,
                    null
                )
            }
            menuAdapter.submitWithAds(topicArticles, topicDfp)
        }
        else {
            if (DfpAdManager.canShowAd(true) && DfpAdManager.shouldShowInterstitialNow()) {
                DfpAdManager.showTopicInterstitial(
                    this,
                    null,
                    null
                )
            }
            menuAdapter.submit(topicArticles)
        }

        // The page is only tracked when both the metadata and its analytics data are non-null.
        topicMeta?.analyticsData?.let(Analytics::trackPage)

        // The banner uses the empty-state view as its container, and the tracking value falls back
        // to "TOPIC" when the metadata or its url is null.
        LoyaltyDebugManager.showBanner(
            context = this,
            zone = "TOPICS",
            loyaltyBanner = binding.emptyStateView,
            urlTracking = topicMeta?.url ?: "TOPIC"
        )
    }



    /**
     * Goes through the dispatcher, so any registered back callbacks run before the screen closes.
     */
    private fun onNavigateUp(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Reloads from the start; the spinner is turned off again by handleUiState on either Success
     * or Failure.
     */
    private fun onRefresh(swipeRefresh: SwipeRefreshLayout) {
        topicViewModel.loadTopic(topicPath, topicInsee)
        swipeRefresh.isRefreshing = true
    }

    override fun onResume() {
        super.onResume()
    }

    private fun onPreferenceClick(view: View) {
        // togglePreferred returns the new state. For example, a topic that was not preferred
        // returns true, which tracks the click and opens the dialog; a topic that was preferred
        // returns false, and only the icon changes.
        val preferred = topicViewModel.togglePreferred(topicPath, topicName)

        if (preferred) {
            // Adding pairs to an empty map builds a map with four keys.
            Analytics.track("click.navigation", emptyMap<String, String>() +
                    ("click_chapter1" to "rubrique") +
                    ("click_chapter2" to "nav_bar_rubrique") +
                    ("click_chapter3" to "ajouter_rubrique") +
                    ("click" to "perso_mes_rubriques"))
            // Show the dialog only once the topic has become preferred
            showPreferenceDialog()
        }

        updatePreferredIcon(preferred)
    }

    private fun onFavoriteClick(article: ArticleSummaryEntity) = articleViewModel.toggleFavorite(article)
    /**
     * Drawable T marks a preferred topic and drawable P marks a topic that is not preferred.
     */
    private fun updatePreferredIcon(preferred: Boolean) {
        val iconRes = if (preferred) {
            ArticleColorRes.drawableIdT
        } else {
            ArticleColorRes.drawableIdP
        }

        binding.imageView.setImageDrawable(ContextCompat.getDrawable(this, iconRes))
    }

    /**
     * A dialog with one button, which only dismisses it.
     */
    private fun showPreferenceDialog() {
        AlertDialog.Builder(this)
            .setTitle(StringRes.dialogTitle)
            .setMessage(StringRes.dialogMessage)
            .setPositiveButton(StringRes.dialogPositiveButton) { d, _ -> dismissDialog(d) }
            .show()
    }

    private fun dismissDialog(dialog: DialogInterface) {
        dialog.dismiss()
    }

    /**
     * A null state falls into the else branch, just like any state that is neither Success nor
     * Failure.
     */
    private fun handleUiState(uiState: UiState2<*>?) {
        when (uiState) {
            is UiState2.Success -> {
                // Only the Pair type is checked at runtime; a value of another type throws
                // ClassCastException, while wrong element types only show up inside showTopic.
                @Suppress("UNCHECKED_CAST")
                val topicPage = uiState.value as Pair<TopicMetaEntity?, List<BlockItem>>
                val (topicMeta, topicArticles) = topicPage
                showTopic(topicMeta, topicArticles)
            }
            is UiState2.Failure -> {
                binding.swipeRefresh.isRefreshing = false
                ErrorMessages.showError(this, binding.root, uiState.throwable)
            }
            // Other states need no handling here
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding must be set before the state collector or any listener touches it.
        binding = ListScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.apply {
            title = topicName
            setNavigationOnClickListener(this@TopicActivity::onNavigateUp)
        }

        binding.recyclerView.apply {
            setHasFixedSize(true)
            addItemDecoration(ColorDividerDecoration(ColorIds.colorIdH))
            layoutManager = LinearLayoutManager(this@TopicActivity)
            adapter = menuAdapter

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Loads more only when the list cannot scroll further down and the user moved
                    // down. dy > 0 filters out layout passes and upward scrolls. Because
                    // onScrolled can fire many times at the bottom, respectThrottle is passed so
                    // the view model can limit repeated calls.
                    if (!canScrollVertically(1) && dy > 0) {
                        topicViewModel.loadMore(topicPath, topicInsee, respectThrottle=true)
                    }
                }
            })
        }

        // Observe ViewModel UI state
        lifecycleScope.launch {
            // Collection runs in lifecycleScope, so it continues until the activity is destroyed,
            // not only while the screen is visible.
            topicViewModel.uiState.collect { uiState ->
                handleUiState(uiState)
            }
        }

        binding.swipeRefresh.apply {
            setOnRefreshListener { onRefresh(this) }
        }

        // Initial load
        topicViewModel.loadTopic(topicPath, topicInsee)

        // Each click toggles the stored state and redraws the icon from the result.
        binding.imageView.setOnClickListener(this::onPreferenceClick)
        // Syncs the icon with the stored state at startup.
        updatePreferredIcon(topicViewModel.isPreferred(topicPath))
    }
}
