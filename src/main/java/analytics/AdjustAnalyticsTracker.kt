/*
 * Forwards a handful of app events to Adjust as fixed event tokens, and turns Adjust on or off
 * from the consent state. init sets up the SDK in the production environment with verbose logging.
 * ActivityTracker, once registered with the Application, reports each activity resume and pause to
 * Adjust. Each event is sent as a bare AdjustEvent with no parameters taken from the method
 * arguments. Most AnalyticsTracker callbacks have empty bodies here.
 */
package analytics

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import app.consent.ConsentRepository
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import fr.alrimex.edito.logic.configuration.entity.NewsletterOptInEntity
import fr.alrimex.edito.logic.user.entity.UserEntity
import io.didomi.sdk.exceptions.DidomiNotReadyException
import io.fenteno.models.PLYPlan

class AdjustAnalyticsTracker: AnalyticsTracker {

    /**
     * Only resume and pause are forwarded, because Adjust uses them to know when the app is in the
     * foreground. Every other lifecycle callback is left empty.
     */
    class ActivityTracker: Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(p0: Activity, bundle: Bundle?) {}
        override fun onActivityStarted(p0: Activity) {}
        override fun onActivityResumed(activity: Activity) { Adjust.onResume() }
        override fun onActivityPaused(activity: Activity) { Adjust.onPause() }
        override fun onActivityStopped(p0: Activity) {}
        override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {}
        override fun onActivityDestroyed(p0: Activity) {}
    }

    /**
     * Builds the config from the given context and starts the SDK with it. The trackEvent calls in
     * the methods below go through this started SDK.
     */
    override fun init(context: Context) {
        val config = AdjustConfig(context, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION)
        config.setLogLevel(LogLevel.VERBOSE)
        Adjust.initSdk(config)
    }

    override fun onUserLoaded(user: UserEntity) {  }
    override fun onLaunch() {}
    override fun onUserConnected(user: UserEntity) {}

    /**
     * Free and paid reads are sent under two different event tokens, so they count as separate
     * events. For example, an article with isFree false takes the second token.
     */
    override fun trackArticleRead(article: ArticleEntity, addReadToFirestore: Boolean) {
        val eventToken = when(article.isFree) {
            true -> "jor7jc"
            false -> "i640fz"
        }
        val event = AdjustEvent(eventToken)
        Adjust.trackEvent(event)
    }

    override fun onNewsletterOptIn(optin: NewsletterOptInEntity) {}
    override fun onNewsletterOptOut(optin: NewsletterOptInEntity) {}
    override fun onHomeOpened() {}
    override fun onSessionEnd() {}
    override fun onLogout() {}
    /**
     * ConsentRepository.hasAnyPurposeConsent may throw when the consent SDK is not ready yet; the
     * exception goes to the caller and Adjust keeps its previous enabled state.
     */
    @Throws(DidomiNotReadyException::class)
    override fun syncConsent() {
        // One purpose with consent is enough to enable Adjust. It is disabled only when no purpose
        // has consent.
        when (ConsentRepository.hasAnyPurposeConsent()) {
            true -> Adjust.enable()
            false -> Adjust.disable()
        }
    }
    override fun onPurchaseStart(plan: PLYPlan, cartId: String) {}
    /**
     * Sends the same fixed event for every completed purchase, whatever the plan or cart.
     */
    override fun trackPurchaseCompleted(plan: PLYPlan, cartId: String) {
        val event = AdjustEvent("1fuek3")
        Adjust.trackEvent(event)
    }

    /**
     * The plan name is lowercased with a null-aware call. A plan with a null name yields null,
     * which fails the == true test and falls to the else branch. Either way, the event below is
     * sent.
     */
    override fun trackDigitalPlan(plan: PLYPlan, cartId: String) {
        val planName = plan.name?.lowercase()
        when {
            planName?.contains("digital") == true -> {}
            else -> {}
        }
        val event = AdjustEvent("wepr53")
        Adjust.trackEvent(event)
    }

    override fun onPurchaseData(loyaltyTrackerData: Map<LoyaltyTrackerTag, String>) {}

    override fun onStringEvent(event: String?) {}

    override fun onLoyaltyData(loyaltyTrackerData: Map<LoyaltyTrackerTag, String>) {}

    override fun onCustomData(loyaltyTrackerData: Map<LoyaltyTrackerTag, String>) {}

    /**
     * Sends one fixed event per call, with no revenue or value set on it.
     */
    override fun trackAmountEvent(somme: Int) {
        val event = AdjustEvent("nrptux")
        Adjust.trackEvent(event)
    }

    override fun trackArticleEvent(
        titreArticle: String?,
        titreEveil: String?,
        idType: String?,
        idArticle: String?,
        idEveil: String?
    ) {

        // Sends the same event whether any of the five nullable arguments is null.
        val event = AdjustEvent("wdl719")
        Adjust.trackEvent(event)

    }

    /**
     * Sends a fixed event with no attributes each time it is called.
     */
    override fun trackEventSum() {
        val event = AdjustEvent("sum5r2")
        Adjust.trackEvent(event)

    }
    override fun onTopicChanged(topic: Map<LoyaltyTrackerTag, String>) {}

    override fun onSdkReady() {}

}
