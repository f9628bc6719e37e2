/*
 * MainActivity builds a bottom tab bar from the tab list in HomeViewModel's nav state, keeps the
 * bar's checked tab in line with that state, and responds to each destination change. On a
 * destination change it tracks analytics, reports the tab position back to the view model and
 * tints the status bar. Companion factories reach a tab or topic either through an intent extra or
 * in place when the caller is already this activity. A tab asked for before the menu holds it is
 * parked in pendingMenuItemId until a later nav state builds it. onCreate must set binding before
 * setupBottomNavigation or the extra handling runs, since both read it.
 */
package fr.alrimex.edito.ui

import session.FeatureFlags
import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import base.BaseActivity
import com.batch.android.Batch
import databinding.ActivityMainBinding
import fr.alrimex.edito.logic.configuration.entity.TabBarEntity
import fr.alrimex.edito.ui.home.HomeViewModel
import fr.alrimex.edito.ui.home.state.HomeNavState
import io.didomi.sdk.Didomi
import kotlinx.coroutines.launch
import app.topic.HomeTarget
import app.resources2.ArticleColorRes
import app.resources2.ColorRes
import app.resources2.ViewIds
import ads.AppNavigator
import ads.PaywallState
import ads.slugify

class MainActivity : BaseActivity() {
    private lateinit var binding: ActivityMainBinding
    /**
     * Scoped to this activity; the tab bar, its selection and topic handling all go through this
     * one instance.
     */
    private val viewModel: HomeViewModel by viewModels()

    companion object {
        private const val EXTRA_MENU_ITEM_ID = "MainActivity.EXTRA_MENU_ITEM_ID"
        private const val EXTRA_TOPIC_PATH = "MainActivity.EXTRA_TOPIC_PATH"

        fun createIntent(context: Context): Intent = Intent(context, MainActivity::class.java)

        /**
         * Returns an intent that selects the given bottom tab, or null when [context] is already
         * a MainActivity and the tab was selected in place.
         */
        fun createIntentWithMenuItem(context: Context, @IdRes menuItemId: Int): Intent? {
            // Acting on the live activity avoids stacking a second MainActivity for a tab switch.
            if (context is MainActivity) {
                context.selectBottomItem(menuItemId)
                return null
            }
            return Intent(context, MainActivity::class.java).putExtra(EXTRA_MENU_ITEM_ID, menuItemId)
        }

        /**
         * Returns an intent that opens the given topic path, or null when [context] is already
         * a MainActivity and the topic was opened in place.
         */
        fun createIntentWithTopic(context: Context, topicPath: String): Intent? {
            if (context is MainActivity) {
                context.openTopicPath(topicPath)
                return null
            }
            return Intent(context, MainActivity::class.java).putExtra(EXTRA_TOPIC_PATH, topicPath)
        }

    }

    private fun selectBottomItem(@IdRes menuItemId: Int) {
        // Only these four ids are accepted, so onCreate's default of -1 (no extra) and
        // ViewIds.tabTopic are ignored.
        if (setOf(ViewIds.tabHome, ViewIds.tabBookmarked, ViewIds.tabAccount, ViewIds.tabMenu).contains(menuItemId)) {
            // The tabs come from the server's tab bar: a tab asked for before they are built waits for them.
            if (binding.bottomNavigation.menu.findItem(menuItemId) == null) pendingMenuItemId = menuItemId
            else binding.bottomNavigation.selectedItemId = menuItemId
        }
    }

    /**
     * Holds one pending tab id, with -1 meaning none; a later request overwrites an earlier one.
     */
    private var pendingMenuItemId = -1

    private fun openTopicPath(topicPath: String) {
        // Falls back to the navigator when the view model does not handle the topic.
        if (!viewModel.selectTopic(topicPath, fallbackTab = true)) {
            AppNavigator.openTopic(this, topicPath, title = "")
        }
    }

    override fun setLoaderVisible(visible: Boolean) {
        binding.mainLoader.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns Batch's do-not-disturb mode off, then shows on this activity any in-app message
        // the SDK is holding.
        Batch.Messaging.setDoNotDisturbEnabled(false)

        val pendingMessage = Batch.Messaging.popPendingMessage()
        if (pendingMessage != null) {
            Batch.Messaging.show(this, pendingMessage)
        }

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Needs the binding and the nav host fragment that setContentView has just created.
        setupBottomNavigation()
        Didomi.getInstance().setupUI(this)
        PaywallState.observe(this)

        // With no nav state yet, the tab is usually absent from the menu and gets parked for
        // onHomeNavStateUpdate.
        selectBottomItem(intent.getIntExtra(EXTRA_MENU_ITEM_ID, -1))

        val topicPath = intent.getStringExtra(EXTRA_TOPIC_PATH)
        if (topicPath != null) {
            openTopicPath(topicPath)
        }

        // whenStarted suspends the block while the activity is below STARTED, so state updates do
        // not touch views while it is stopped.
        lifecycleScope.launch {
            whenStarted {
                launch {
                    viewModel.getUiStateFlow().collect { navState ->
                        this@MainActivity.onHomeNavStateUpdate(navState)
                    }
                }
            }
        }
    }

    private fun onHomeNavStateUpdate(navState: HomeNavState) {
        // A Loading state leaves the current menu and selection unchanged.
        if (navState is HomeNavState.Loading) return
        updateTabSelection(navState.tabs, navState.tab)
        // Checked after updateTabSelection because a rebuild may have just added the parked tab;
        // the slot is cleared before posting so the tab is selected only once.
        if (pendingMenuItemId != -1 && binding.bottomNavigation.menu.findItem(pendingMenuItemId) != null) {
            val menuItemId = pendingMenuItemId.also { pendingMenuItemId = -1 }
            // Posted so that the start destination has resumed before the tab changes.
            binding.bottomNavigation.post { selectBottomItem(menuItemId) }
        }
    }

    /**
     * Clears the menu and adds one item per entity, ordered by list index, so menu positions match
     * tabBar positions. The four known types get fixed ids and icons. Any other type gets
     * ViewIds.tabTopic and has an icon only when its key is "MidiOlympique". Only the item equal
     * to selectedTab is marked checked; rebuilding does not navigate.
     */
    private fun rebuildTabMenu(tabBar: List<TabBarEntity>, selectedTab: TabBarEntity) {
        val menu = binding.bottomNavigation.menu
        menu.clear()
        tabBar.forEachIndexed { index, item ->
            when (item.type) {
                HomeTarget.HOME.value -> {
                    val menuItem = menu.add(Menu.NONE, ViewIds.tabHome, index, item.title)
                    menuItem.setIcon(ArticleColorRes.iconHome)
                    if (item == selectedTab) menuItem.isChecked = true
                }

                HomeTarget.MENU.value -> {
                    val menuItem = menu.add(Menu.NONE, ViewIds.tabMenu, index, item.title)
                    menuItem.setIcon(ArticleColorRes.iconMenu)
                    if (item == selectedTab) menuItem.isChecked = true
                }

                HomeTarget.ACCOUNT.value -> {
                    val menuItem = menu.add(Menu.NONE, ViewIds.tabAccount, index, item.title)
                    menuItem.setIcon(ArticleColorRes.iconAccount)
                    if (item == selectedTab) menuItem.isChecked = true
                }

                HomeTarget.BOOKMARKED.value -> {
                    val menuItem = menu.add(Menu.NONE, ViewIds.tabBookmarked, index, item.title)
                    menuItem.setIcon(ArticleColorRes.iconBookmarked)
                    if (item == selectedTab) menuItem.isChecked = true
                }

                else -> {
                    val menuItem = menu.add(Menu.NONE, ViewIds.tabTopic, index, item.title)
                    if (item.key == "MidiOlympique") {
                        val icon = ArticleColorRes.iconMidi
                        menuItem.setIcon(icon)
                    }
                    if (item == selectedTab) menuItem.isChecked = true
                }
            }
        }
    }

    private fun setupBottomNavigation() {
        val navHost =
            supportFragmentManager.findFragmentById(ViewIds.navHostFragment) as NavHostFragment
        val navView = binding.bottomNavigation
        val navController = navHost.navController
        navView.setupWithNavController(navController)
        var startedNavigationAt: NavDestination? = null
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            val label = navView.menu.children.find { it.itemId == destination.id }?.title ?: "----"

            val menuTitle = label.toString()
            val chapter3 = menuTitle.slugify()
            // Both chapters start from the same slug; only chapter2 swaps "favoris" for a value
            // that depends on login state.
            var chapter2 = menuTitle.slugify()

            if (chapter2 == "favoris") {
                chapter2 = if (FeatureFlags.isLoggedIn()) {
                    "perso_favoris"
                } else {
                    "perso_favoris_non_connecte"
                }
            }

            // The first destination is not a user navigation, so it is not tracked
            if (startedNavigationAt != null) {
                Analytics.track(
                    "click.navigation",
                    emptyMap<String, String>() +
                        ("click_chapter1" to "transverse") +
                        ("click_chapter2" to "tab_bar") +
                        ("click_chapter3" to chapter3) +
                        ("click" to chapter2)
                )
            }
            // Set after the tracking check, so only the first destination of this activity skips
            // the event.
            startedNavigationAt = destination
            // A destination not in the menu returns here and leaves both the view model and the
            // status bar unchanged. Example: with tabs [Home, Topic, Account], reaching the
            // account tab gives pos 2.
            val pos = navView.menu.children.indexOfFirst { it.itemId == destination.id }
            if (pos == -1) return@addOnDestinationChangedListener
            viewModel.selectTab(pos)

            // Home and topic tabs use the alternate status bar color; every other tab destination
            // uses the default one.
            when (destination.id) {
                ViewIds.tabHome, ViewIds.tabTopic -> {
                    this.window.statusBarColor = ContextCompat.getColor(this, ColorRes.colorStatusBarAlt)
                }

                else -> {
                    this.window.statusBarColor = ContextCompat.getColor(this, ColorRes.colorStatusBar)
                }
            }
        }
        // Setting a reselection listener means a reselect no longer reaches the selection listener
        // installed by setupWithNavController, so the controller does not navigate again.
        navView.setOnItemReselectedListener {
            // Reselecting the current tab does nothing
        }
    }

    /**
     * Does nothing when selectedTab is null, the list is empty, or selectedTab is not in the list.
     */
    private fun updateTabSelection(tabBar: List<TabBarEntity>, selectedTab: TabBarEntity?) {
        if (selectedTab != null && tabBar.isNotEmpty()) {
            val index = tabBar.indexOf(selectedTab)
            if (index != -1) {
                // Check if we need to rebuild menu items based on tab configuration change
                val menu = binding.bottomNavigation.menu
                // Rebuilds when the count differs or any title differs at the same position.
                // Example: a 4-item menu and a 5-entry list means a rebuild.
                var rebuild = menu.size() != tabBar.size
                if (!rebuild) {
                    for (i in 0 until menu.size()) {
                        if (menu.getItem(i).title != tabBar[i].title) {
                            rebuild = true
                            break
                        }
                    }
                }

                if (rebuild) {
                    rebuildTabMenu(tabBar, selectedTab)
                } else {
                    // Relies on menu order matching tabBar order. Setting selectedItemId goes
                    // through the nav controller and navigates to that tab.
                    val menuItem = menu.getItem(index)
                    if (!menuItem.isChecked) {
                        binding.bottomNavigation.selectedItemId = menuItem.itemId
                    }
                }
            }
        }
    }

}
