/*
 * Sets up the app's SDKs and services once at process start. onCreate initialises Firebase first,
 * then the API SDK and local stores, the purchase SDK (Fenteno), analytics and activity callbacks,
 * consent forwarding to Adjust, ads, and finally a process-wide lifecycle observer.
 * PurchaseEventListener turns Fenteno events into Analytics calls, PaywallState changes and a
 * profile update. It only receives events after Fenteno's start callback has registered it.
 */
package app.resources2

import ads.DfpAdManager
import ads.LoyaltyLifecycleObserver
import ads.PaywallState
import analytics.Analytics
import android.app.Application
import com.google.firebase.FirebaseApp
import android.content.pm.ApplicationInfo
import android.provider.Settings
import android.util.Log
import android.webkit.WebView
import android.widget.Toast
import androidx.lifecycle.ProcessLifecycleOwner
import app.consent.ConsentRepository
import app.log.Log2
import app.log.LogTags
import app.loyalty.LoyaltyDebugManager
import cache.CacheStore
import com.adjust.sdk.Adjust
import config.ApiConfig
import config.ApiSdk
import config.Environment
import com.adjust.sdk.AdjustThirdPartySharing
import com.batch.android.Batch
import com.batch.android.BatchActivityLifecycleHelper
import com.taboola.android.TBLPublisherInfo
import com.taboola.android.Taboola
import io.didomi.sdk.Didomi
import io.didomi.sdk.models.CurrentUserStatus
import io.fenteno.ext.Attribute
import io.fenteno.ext.EventListener
import io.fenteno.ext.LogLevel
import io.fenteno.ext.PLYEvent
import io.fenteno.ext.PLYRunningMode
import io.fenteno.ext.Fenteno
import io.fenteno.google.GoogleStore
import prefs.LoyaltyPrefsStore
import session.FeatureFlags
import analytics.AdjustAnalyticsTracker.ActivityTracker
import kotlin.collections.LinkedHashMap

abstract class BaseApplication : Application() {

    /**
     * Created on first read of presenter. In this class the only read is in
     * registerLifecycleObserver, the last step of onCreate.
     */
    private val presenterLazy = lazy { createPresenter() }
    private val presenter: LoyaltyLifecycleObserver get() = presenterLazy.value

    private fun createPresenter(): LoyaltyLifecycleObserver =
        LoyaltyLifecycleObserver()

    /**
     * A single listener instance. It is handed to Fenteno only inside the start callback in
     * initFenteno.
     */
    private val eventListener = PurchaseEventListener()

    /**
     * Declared inner so the error callback can reach applicationContext to show a toast. Branches
     * with empty bodies deliberately track nothing.
     */
    private inner class PurchaseEventListener : EventListener {
        override fun onEvent(event: PLYEvent) {
            when (event) {
                is PLYEvent.AppConfigured,
                is PLYEvent.AppStarted,
                is PLYEvent.AppUpdated,
                is PLYEvent.AppInstalled,
                is PLYEvent.LoginTapped -> {
                    // pas de tracking spécifique ici
                }

                // --- Côté Analytics ---
                is PLYEvent.PresentationSelected -> {
                    // Falls back to the literal "undefined_presentation" when the event carries no
                    // presentation id. The PresentationViewed branch below does the same.
                    val name = event.properties.displayedPresentation ?: "undefined_presentation"
                    Analytics.trackPresentation(name)
                }
                is PLYEvent.PresentationViewed -> {
                    val placementId = event.properties.displayedPresentation ?: "undefined_presentation"
                    Analytics.trackPresentation(placementId)
                }
                is PLYEvent.UserLoggedIn -> {
                }

                is PLYEvent.PurchaseTapped -> {
                    // The flag and a new order id are set before the plan lookup and whatever its
                    // outcome. This lets trackPurchaseCompleted read the order id generated for
                    // this tap.
                    PaywallState.isSubscribed = true
                    PaywallState.generateOrderId() // new orderId
                    val selectedPlan = event.properties.selectedPlan
                    // With no selected plan, nothing is tracked. The flag and order id set above
                    // stay changed.
                    if (selectedPlan != null) {
                        Fenteno.plan(
                            selectedPlan,
                            onSuccess = { plan ->
                                if (plan != null) {
                                    // Start and completion are sent together, only when the lookup
                                    // returns a non-null plan. A null plan tracks nothing, and a
                                    // lookup error shows a short toast with the error message.
                                    Analytics.trackPurchaseStart()
                                    Analytics.trackPurchaseCompleted(plan, PaywallState.getOrderId())
                                }
                            },
                            onError = { error ->
                                Toast
                                    .makeText(
                                        applicationContext,
                                        "Error " + error.message,
                                        Toast.LENGTH_SHORT
                                    )
                                    .show()
                            }
                        )
                    }
                }
                is PLYEvent.ReceiptValidated -> {
                }
                is PLYEvent.CancellationReasonPublished -> {
                    // Only for logged-in users. Nine nulls are passed, then the cancellation
                    // reason as JSON. All three callbacks are empty, so the outcome of the update
                    // is ignored.
                    if(FeatureFlags.isLoggedIn()) {
                        ServiceLocator.userPresenter.updateProfile(
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            event.properties.toJson(),
                            {},
                            {},
                            {}
                        )
                    }
                }
            }
        }
    }

    /**
     * Initialises the ad manager's ads and tracking before starting Taboola with the publisher
     * name.
     */
    private fun initTaboola() {
        DfpAdManager.initAds(this)
        DfpAdManager.initTracking(this)
        Taboola.init(TBLPublisherInfo("TABOOLA_PUBLISHER_NAME"))
    }


    /**
     * The block runs when ConsentRepository invokes it. It first syncs analytics consent, then
     * forwards Google DMA consent values to Adjust.
     */
    private fun initConsent() {
        ConsentRepository.initialize(this) {
            Analytics.syncConsent()

            val regulation = Didomi.getInstance().currentUserStatus.regulation
            // A regulation value of "gdpr" gives "1". A null regulation or any other value gives
            // "0".
            val  consentGDPR = if (regulation?.value == "gdpr") "1" else "0"

            var googleStatus = "0";
            // Keeps only enabled vendors, in iteration order. googleStatus becomes "1" only if a
            // vendor keyed exactly "google" is enabled; for example, {google: disabled} leaves it
            // at "0".
            val approvedVendors: MutableMap<String, CurrentUserStatus.VendorStatus> = LinkedHashMap()
            for (entry in Didomi.getInstance().currentUserStatus.vendors.entries) {
                val status = entry.value
                if (status.enabled) {
                    approvedVendors[entry.key] = status
                }
            }
            if (approvedVendors.keys.contains("google")) {
                googleStatus = "1" ;
            }
                // Sharing is enabled with three google_dma options. eea comes from the GDPR flag,
                // while ad_personalization and ad_user_data both take googleStatus.
                val atps = AdjustThirdPartySharing(true)
            atps.addGranularOption(
                    "google_dma",
                    "eea",
                    consentGDPR
            )
            atps.addGranularOption(
                    "google_dma",
                    "ad_personalization",
                    googleStatus
            )
            atps.addGranularOption(
                    "google_dma",
                    "ad_user_data",
                googleStatus
            )
            Adjust.trackThirdPartySharing(atps)
            Log.v("ESLOG","Regul -> "+Didomi.getInstance().currentUserStatus.regulation?.value);
            Log.v("ESLOG","GDPR -> "+consentGDPR);
            Log.v("ESLOG","GoogleStatus -> "+googleStatus);
        }
    }

    /**
     * Analytics.init runs here, before initConsent registers the block that calls
     * Analytics.syncConsent. Registered callbacks only see activity events that occur after
     * onCreate.
     */
    private fun initLifecycle() {
        Analytics.init(this)
        registerActivityLifecycleCallbacks(BatchActivityLifecycleHelper())
        registerActivityLifecycleCallbacks(ActivityTracker())
        LoyaltyDebugManager.loadEvents()
    }

    /**
     * The builder must configure Fenteno before start is called.
     */
    private fun initFenteno() {
        Fenteno.Builder(applicationContext)
            .apiKey("FENTENO_API_KEY")
            .logLevel(LogLevel.DEBUG)
            .runningMode(PLYRunningMode.Full)
            .stores(listOf(GoogleStore()))
            .build()

        // isConfigured and error are not checked. Deep-link readiness, the event listener and the
        // default presentation fetch are set up whatever they report.
        Fenteno.start { isConfigured, error ->
            Fenteno.setReadyToOpenDeeplink(true)
            Fenteno.setEventListener(eventListener)
            PaywallState.fetchDefaultPresentation(applicationContext)
        }

        // These run right after start is called, not inside its callback. Only when a stored user
        // name exists is that same id sent to both Fenteno and the Batch profile.
        FeatureFlags.userName?.let { user ->
            Log.v("LOG00", ">>> USER ID : " + user)
            Fenteno.userLogin(user, null)
            Batch.Profile.identify(user)
        }

        // The Batch installation id is attached as a Fenteno attribute only when Batch returns
        // one.
        Batch.User.getInstallationID()?.let { installationId ->
            Fenteno.setAttribute(Attribute.BATCH_INSTALLATION_ID, installationId)
        }

    }

    /**
     * The log sink is set first, before every other initialisation in onCreate.
     */
    private fun initServices() {
        LogTags.setSink(LogPrinter())

        // Settings.Secure.getString can return null, and that value is passed on as deviceId
        // unchanged.
        val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

        val config = ApiConfig(
            environment = Environment.PROD,
            api = "api.sportsnews.example",
            profil = "profil.sportsnews.example"
        )
        ApiSdk.init(
            projectId = "API_PROJECT_ID",
            deviceId = androidId,
            appVersion = "004",
            config = config
        )

        // Preferences and the cache directory are set up after ApiSdk.init.
        LoyaltyPrefsStore.init(this)
        CacheStore.CacheSetup.setup(cacheDir)
    }

    /**
     * Attaching to ProcessLifecycleOwner makes the presenter follow the whole app's foreground and
     * background transitions, not any single activity's.
     */
    private fun registerLifecycleObserver() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(presenter)
    }

    override fun onCreate() {
        super.onCreate()
        // A host that starts no content provider (Robolectric) has not run FirebaseInitProvider yet.
        FirebaseApp.initializeApp(this)
        initServices()
        initFenteno()
        initLifecycle()
        initConsent()
        initTaboola()
        registerLifecycleObserver()

        // WebView remote debugging is turned on only for debuggable builds.
        if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }

    /**
     * Forwards each Log2 level to android.util.Log with a null tag. error and warn also pass the
     * throwable.
     */
    private class LogPrinter : Log2 {
        override fun info(message: String) {
            Log.println(Log.INFO, null, message)
        }

        override fun verbose(message: String) {
            Log.println(Log.VERBOSE, null, message)
        }

        override fun error(message: String, throwable: Throwable?) {
            Log.e(null, message, throwable)
        }

        override fun warn(message: String, throwable: Throwable?) {
            Log.w(null, message, throwable)
        }

        override fun debug(message: String) {
            Log.println(Log.DEBUG, null, message)
        }
    }

}
