/*
 * Splash screen that registers the SDK key, starts loading configuration, applies the saved night
 * mode and then routes the user once configuration has loaded. onCreate calls the view model's
 * startConfiguration before collecting its state, so loading runs during the splash delay.
 * Collection runs only while the activity is started, and every state goes to handleResult. There,
 * a failure closes the app with a toast, and success opens a deep link, a push target, home or the
 * start screen, then finishes the splash.
 */
package fr.alrimex.edito.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import app.account.Settings
import app.binding.ProgressBinding
import app.login.ConfigViewModel
import app.login2.ThemeMode
import app.resources2.ServiceLocator
import app.resources2.StringRes
import ads.startActivitiesSafely
import ads.AppNavigator
import com.batch.android.Batch
import config.ApiSdk
import io.fenteno.ext.Fenteno
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import outcome.UiState
import preferences.FontScale
import prefs.LoyaltyPrefsStore
import base.BaseActivity

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {

    private lateinit var binding: ProgressBinding

    private val viewModel: ConfigViewModel by viewModels()

    /**
     * Lazy, so the service locator is asked for settings only when the theme step in onCreate
     * first reads them.
     */
    private val themePreferences: Settings by lazy { createThemePreferences() }

    private fun createThemePreferences(): Settings = ServiceLocator.provideSettings()

    override fun onVisibilityChanged(visible: Boolean) = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps Batch from showing in-app messages automatically while the splash is on screen.
        Batch.Messaging.setDoNotDisturbEnabled(true)

        binding = ProgressBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Reads the DEBUG flag, which defaults to false, to choose which key is registered before
        // configuration starts.
        if (LoyaltyPrefsStore.getBoolean("DEBUG", false)) {
            //ClÃ© de test
            ApiSdk.register("YOUR_TEST_API_KEY")
        } else {
            //ClÃ© de prod
            ApiSdk.register("YOUR_PROD_API_KEY")
        }

        // Started before collection begins, so loading runs in parallel with the 1500 ms delay
        // below.
        viewModel.startConfiguration()

        lifecycleScope.launch {
            // Lifecycle-aware block; the state is collected after a short splash delay
            this@SplashActivity.whenStarted {
                launch {
                    val stateFlow: Flow<UiState<*>> = viewModel.state
                    // The splash stays up at least 1500 ms before any state is handled, even if
                    // configuration finishes sooner.
                    delay(1500)
                    val combined =
                        combine(stateFlow, flowOf(Unit)) { state, _ -> state }
                    combined.collect { result ->
                        handleResult(this@SplashActivity, result)
                    }
                }
            }
        }

        // Any stored value other than AUTO, LIGHT or DARK is written back as AUTO and follows the
        // system setting.
        when (themePreferences.getTheme()) {
            ThemeMode.AUTO -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            ThemeMode.LIGHT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            ThemeMode.DARK -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            else -> {
                themePreferences.setTheme(ThemeMode.AUTO)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
        }
    }

    private fun handleResult(activity: Activity, result: UiState<*>) {
        when (result) {
            // Idle and Loading do nothing; the collector waits for a later state.
            UiState.Idle, UiState.Loading -> Unit
            is UiState.Failure -> {
                Toast.makeText(activity, StringRes.config_error_message, Toast.LENGTH_LONG).show()
                // Finishing the splash after a failure leaves no screen of this task open.
                activity.finish()
            }

            is UiState.Success -> {
                // A link in the launch intent's data wins over a push payload when both give
                // intents.
                val deepIntentsFromData =
                    AppNavigator.resolveDeepLink(activity, intent.data)
                // A missing payload bundle is passed on as null.
                val deepIntentsFromPush = AppNavigator.buildNotificationIntents(
                    activity, intent.extras?.getBundle(BatchPushPayloadKey)
                )

                when {
                    !deepIntentsFromData.isNullOrEmpty() -> activity.startActivitiesSafely(deepIntentsFromData)

                    deepIntentsFromPush.isNotEmpty() -> activity.startActivitiesSafely(deepIntentsFromPush)

                    else -> {
                        val data = intent.data
                        if (data != null && Fenteno.isDeeplinkHandled(data)) {
                            // Home is started before Fenteno is marked ready to open the deep
                            // link.
                            AppNavigator.openHome(activity)
                            Fenteno.setReadyToOpenDeeplink(true)
                        } else if (FontScale.isTablet()) {
                            AppNavigator.openHome(activity)
                        } else {
                            AppNavigator.openStart(activity)
                        }
                    }
                }

                // Runs after every success branch, so Back never returns to the splash.
                activity.finish()
            }
        }
    }

    companion object {
        /**
         * Extras key under which the push payload bundle is read from the launch intent.
         */
        private const val BatchPushPayloadKey = "batchPushPayload"
    }
}
