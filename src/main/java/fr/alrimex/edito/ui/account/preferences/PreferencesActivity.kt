/*
 * Hosts the preferences navigation graph under a toolbar, and can be started to jump straight to
 * the topics or cities screen. onCreate inflates the layout, calls two view model actions, wires
 * the toolbar to the NavController and then picks a starting screen from the launch intent's
 * extras. The system back button and the toolbar navigation icon both go through navigateBack.
 * When a direct-jump screen is left this way, the activity finishes with RESULT_OK instead of
 * stepping back to the root.
 */
package fr.alrimex.edito.ui.account.preferences

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import app.binding.ToolbarFragmentBinding
import app.customization.CustomizationViewModel
import app.customization.FunctionWrapper
import app.resources.NavActions
import app.resources2.ViewIds
import ads.AppNavigator
import base.BaseActivity
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

class PreferencesActivity : BaseActivity() {

    private val viewModel: CustomizationViewModel by viewModels()
    /**
     * Each flag is read from the intent once, on first access, and stays false when its extra is
     * absent.
     */
    private val navToTopics: Boolean by lazy { readNavToTopicsExtra(this) }
    private val navToCities: Boolean by lazy { readNavToCitiesExtra(this) }
    private lateinit var binding: ToolbarFragmentBinding
    private lateinit var navController: NavController

    override fun setLoaderVisible(visible: Boolean) {
        // Nothing to do
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this activity's lifecycle and sends the system back button into
        // the same navigateBack logic as the toolbar.
        onBackPressedDispatcher.addCallback(this) { handleBackPressed(this@PreferencesActivity, this) }

        binding = ToolbarFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        this.viewModel.publishSelection()
        this.viewModel.refreshCities()

        val fragment = supportFragmentManager.findFragmentById(ViewIds.containerNavHost)
        val navHostFragment = fragment as NavHostFragment
        navController = navHostFragment.navController

        val toolbar = binding.toolbar
        // With no top-level destinations, the toolbar shows an Up icon on every screen, including
        // the start destination.
        val navigationIds = emptySet<Int>()
        // The fallback navigate-up listener is built from FalseSupplier.
        val appBarConfiguration = AppBarConfiguration.Builder(navigationIds)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener(FunctionWrapper(FalseSupplier))
            .build()

        NavigationUI.setupWithNavController(toolbar, navController, appBarConfiguration)
        // Set after setupWithNavController so that it replaces the click handler installed there,
        // making Up follow navigateBack.
        toolbar.setNavigationOnClickListener { v -> onNavigationClick(this, v) }

        // If both extras are set, topics wins and the cities check is skipped.
        if (this.isNavToTopics) {
            val directions = NavActions.instance.topicsAction()
            navController.navigate(directions)
        } else if (this.isNavToCities) {
            // Expects the current value to be a Pair whose second element is a collection of saved
            // cities; any other shape makes the cast throw.
            val cities = this.viewModel.citiesFlow.value as Pair<*, *>
            val userValue = cities.second as Collection<*>

            // With no saved cities, the login screen opens and this activity finishes rather than
            // showing an empty cities screen.
            if (userValue.isEmpty()) {
                // No cities saved
                AppNavigator.openLogin(this)
                finish()
            } else {
                val directions = NavActions.instance.citiesAction()
                navController.navigate(directions)
            }
        }
    }

    private val isNavToTopics: Boolean
        get() = this.navToTopics

    val isNavToCities: Boolean
        get() = this.navToCities

    /**
     * Back and Up on a screen reached by a direct jump close the activity with RESULT_OK, the root
     * closes it without a result, and any other screen steps up one level.
     */
    private fun navigateBack() {
        val currentDestId = navController.currentDestination?.id

        when {
            this.isNavToTopics && currentDestId == ViewIds.topicsDestination -> {
                setResult(RESULT_OK)
                finish()
            }

            this.isNavToCities && currentDestId == ViewIds.citiesDestination -> {
                setResult(RESULT_OK)
                finish()
            }

            currentDestId == ViewIds.rootDestination -> finish()
            else -> navController.navigateUp()
        }
    }

    companion object {

        /**
         * These keys are written only by the intent builders below and read by the lazy flags
         * above.
         */
        private const val EXTRA_NAV_TO_CITIES = "PreferencesActivity.EXTRA_NAV_TO_CITIES"
        private const val EXTRA_NAV_TO_TOPICS = "PreferencesActivity.EXTRA_NAV_TO_TOPICS"

        private fun readNavToTopicsExtra(activity: PreferencesActivity): Boolean {
            return activity.intent.getBooleanExtra(EXTRA_NAV_TO_TOPICS, false)
        }

        private fun readNavToCitiesExtra(activity: PreferencesActivity): Boolean {
            return activity.intent.getBooleanExtra(EXTRA_NAV_TO_CITIES, false)
        }

        /**
         * The callback and view arguments are ignored, so both entry points behave the same.
         */
        private fun handleBackPressed(activity: PreferencesActivity, callback: OnBackPressedCallback) {
            activity.navigateBack()
        }

        private fun onNavigationClick(activity: PreferencesActivity, view: View) {
            activity.navigateBack()
        }

        fun createIntent(context: Context): Intent {
            return Intent(context, PreferencesActivity::class.java)
        }

        /**
         * Starts the activity and opens the cities screen, or the login screen when no cities are
         * saved.
         */
        fun createCitiesIntent(context: Context): Intent {
            return this.createIntent(context)
                .putExtra(EXTRA_NAV_TO_CITIES, true)
        }

        fun createTopicsIntent(context: Context): Intent {
            return this.createIntent(context)
                .putExtra(EXTRA_NAV_TO_TOPICS, true)
        }
    }
}
