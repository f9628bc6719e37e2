/*
 * Shows a menu list of configured items under a sticky banner header, plus a search field that
 * swaps that list for a results list. Typed text goes to the activity-shared view model, whose UI
 * state flow returns either search results, shown in the results list, or a URL string, which is
 * opened before the menu list is restored. onViewCreated binds the call-to-action banner, attaches
 * adapters, starts collecting state and only then wires the search field. The binding exists only
 * between onCreateView and onDestroyView, and every view access goes through requireBinding.
 */
package fr.alrimex.edito.ui.menu

import analytics.Analytics
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import base.BaseFragment
import configuration.ConfigurationPresenter
import app.binding.ImageButtonRowBinding
import app.binding.SearchBinding2
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.topic.entity.SearchTopicResultEntity
import app.resources2.ServiceLocator
import kotlinx.coroutines.launch
import menu.MenuViewModel
import menulist.MenuAdapter
import search.SearchResultEntity
import app.search.results.SearchResultsAdapter
import app.ui.menu.BannerViewHolder
import app.ui.menu.StickyHeaderDecoration
import outcome.UiState
import ads.openFirstResolvableLink
import ads.openUrl
import ads.AppNavigator
import ads.ColorHelper
import ads.DeviceUtils
import ads.KeyboardHelper
import ads.ErrorMessages
import ads.loadImage

class MenuFragment : BaseFragment() {
    /**
     * Scoped to the host activity, so this fragment shares the instance with other fragments of
     * that activity.
     */
    private val viewModel: MenuViewModel by activityViewModels()
    private var binding: SearchBinding2? = null
    private val configService: ConfigurationPresenter by lazy {
        ServiceLocator.provideConfigService()
    }

    /**
     * Wraps a banner holder inflated against the binding root without attaching it, and forwards
     * touch events on the decoration to the holder's hit handling; first access therefore needs a
     * live binding.
     */
    private val menuItemsHolder by lazy {
        StickyHeaderDecoration(
            BannerViewHolder(
                ImageButtonRowBinding.inflate(layoutInflater, requireBinding().root, false)
            )
        ) { menuItemHolder, event ->
            (menuItemHolder as BannerViewHolder).performHitClick(event)
        }
    }

    /**
     * The second callback gets a menu item and its position, rebinds the sticky banner holder with
     * that item and stores the position on the decoration.
     */
    private val menuAdapter: MenuAdapter by lazy {
        MenuAdapter(requireContext(),
            ::onItemClick
            , { item, position ->
                menuItemsHolder.updateViewHolder {
                    (it as BannerViewHolder).bind(item)
                }
                menuItemsHolder.selectedPosition = position
                // Deferred to a later pass of the UI thread; removing before re-adding keeps a
                // single decoration and touch listener registered however often this callback
                // fires.
                requireBinding().suggestionsList.post(
                    Runnable {
                        requireBinding().suggestionsList.removeItemDecoration(menuItemsHolder)
                        requireBinding().suggestionsList.removeOnItemTouchListener(menuItemsHolder)
                        requireBinding().suggestionsList.addItemDecoration(menuItemsHolder)
                        requireBinding().suggestionsList.addOnItemTouchListener(menuItemsHolder)
                    })
            })
    }

    private val searchAdapter by lazy {
        SearchResultsAdapter(requireContext(), ::onFavoriteClick, ::onTopicClick)
    }

    private fun setupSearchField() {
        // Resets the screen to the menu list before the watcher exists, so this reset triggers no
        // search.
        showMenuList()

        requireBinding().searchInput.run {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    s?.run {
                        // Empty text restores the menu; one or two characters show an empty
                        // results list (for example "ab"); three or more start a search (for
                        // example "abc" calls search("abc")).
                        when {
                            isEmpty() -> showMenuList()
                            length <= 2 -> {
                                requireBinding().resultsList.isVisible = true
                                requireBinding().suggestionsList.isVisible = false
                                searchAdapter.clearItems()
                            }

                            length >= 3 -> viewModel.search( toString())
                        }
                    }
                }
            })
        }
    }

    // Clears the search and brings the menu list back
    private fun showMenuList() {
        // Also clears the input text, hides the empty-result label and hides the keyboard when
        // attached to an activity.
        searchAdapter.clearItems()
        requireBinding().searchInput.text?.clear()
        requireBinding().suggestionsList.isVisible = true
        requireBinding().resultsList.isVisible = false
        requireBinding().labelText.isVisible = false
        activity?.let { KeyboardHelper.hideKeyboard(it) }
    }

    private fun observeUiState() {
        // Runs in the view lifecycle scope, so collection is cancelled with the view and never
        // touches a nulled binding.
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.withCreated {
                launch {
                    viewModel.uiState.collect { state ->
                        when (state) {
                            is UiState.Loading -> {}
                            is UiState.Success -> {
                                // Success data is handled only as a search result or a URL string;
                                // any other type is ignored.
                                val result = state.data
                                if (result is SearchResultEntity) {
                                    showSearchResults(result)
                                } else if (result is String) {
                                    viewModel.clearSearchState()
                                    // A string equal to the home URL opens the home screen instead
                                    // of being opened as a URL; both branches then return to the
                                    // menu list.
                                    if (result == viewModel.homeUrl) {
                                        AppNavigator.openHome(requireContext())
                                        showMenuList()
                                    } else {
                                        AppNavigator.openUrl(requireContext(), result, null)
                                        showMenuList()
                                    }
                                }
                            }

                            is UiState.Error -> ErrorMessages.showError(
                                requireActivity(),
                                requireView(),
                                state.error
                            )

                            else -> {}
                        }
                    }
                }
            }
        }
    }

    private fun onFavoriteClick(article: ArticleSummaryEntity) {
        AppNavigator.openArticle(requireContext(), article)
    }

    private fun onItemClick(links: List<String>) {
        // With no attached context the safe call does nothing.
        context?.openFirstResolvableLink(links)
    }

    private fun showSearchResults(result: SearchResultEntity) {
        result.run {
            // A result counts as empty only when both articles and topics are empty, and then only
            // the label is shown.
            val isEmpty = articles.isEmpty() && topics.isEmpty()
            requireBinding().labelText.isVisible = isEmpty

            // The search list shows a non-empty result and hides an empty one.
            requireBinding().resultsList.isVisible = !isEmpty

            // The adapter gets the result even when empty, replacing any earlier results.
            searchAdapter.setSearchResult(result)
        }
    }

    private fun onTopicClick(topic: SearchTopicResultEntity) {
        // Wraps the topic path in a channel deep link and passes it as a one-item candidate list.
        context?.openFirstResolvableLink(listOf("apprgbedito://channel?url=${topic.topicPath}"))
    }

    private fun bindMenuCtaButton() {
        // Runs only when a call-to-action config exists; otherwise contentLayout keeps the
        // visibility it has in the layout.
        configService.menuCta?.let { data ->
            requireBinding().run {
                contentLayout.isVisible = true

                // Light mode uses the light colour and image, otherwise the dark ones; a colour
                // that fails to parse leaves the background tint unchanged.
                if (DeviceUtils.isLightMode(resources)) {
                    ColorHelper.parseColorOrNull(data.backgroundColor)?.let {
                        DrawableCompat.setTint(contentLayout.background, it.toInt())
                    }
                    avatarImage.loadImage(data.image)
                } else {
                    ColorHelper.parseColorOrNull(data.backgroundDarkColor)?.let {
                        DrawableCompat.setTint(contentLayout.background, it.toInt())
                    }
                    avatarImage.loadImage(data.darkImage)
                }

                contentLayout.setOnClickListener {
                    context?.run {
                        data.url?.let { openUrl(it) }
                    }
                    // The analytics event is sent on every click, even when there is no URL or no
                    // context.
                    Analytics.track(
                        "click.navigation",
                        emptyMap<String, String>() +
                                Pair("click_chapter1", "transverse") +
                                Pair("click_chapter2", "tab_bar_menu") +
                                Pair("click_chapter3", "AppMenuCTA_RGB") +
                                Pair("click", "AppMenuCTA_RGB")
                    )
                }
            }
        }
    }


    private fun setupRecyclers() {
        requireBinding().run {
            // First use of the lazy menuAdapter creates it here, after the binding exists.
            suggestionsList.adapter = menuAdapter
            menuAdapter.setItems(configService.menuItems, configService.menuSections)
            suggestionsList.addItemDecoration(menuAdapter.createDecoration())
            resultsList.adapter = searchAdapter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchBinding2.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must run before binding is nulled, since requireBinding throws afterwards.
        requireBinding().suggestionsList.removeItemDecoration(menuAdapter.createDecoration())
        binding = null
        // Released with the view; a new view gets the same lazily obtained service instance.
        configService.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The banner does not depend on the recyclers, but setupSearchField needs the adapters
        // attached by setupRecyclers.
        bindMenuCtaButton()
        setupRecyclers()
        observeUiState()
        setupSearchField()
    }

    /**
     * Throws when called outside the window between onCreateView and onDestroyView.
     */
    private fun requireBinding() = binding!!
}
