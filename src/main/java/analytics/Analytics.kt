/*
 * Fans calls out to three trackers kept in a fixed list and called in order; the third is also
 * held on its own, so generic events reach only it. Each wrapper calls one or two AnalyticsTracker
 * hooks on every tracker, and many public names are aliases for the same call.
 */
package analytics

import android.app.Application
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import fr.alrimex.edito.logic.user.entity.UserEntity
import io.fenteno.models.PLYPlan

/**
 * Hands every call to the Adjust, Batch and Xiti trackers; each reports what concerns it.
 */
object Analytics {

    private val xiti = XitiTracker()
    private val trackers: List<AnalyticsTracker> = listOf(AdjustAnalyticsTracker(), BatchAnalyticsTracker(), xiti)

    private fun forEach(block: AnalyticsTracker.() -> Unit) = trackers.forEach(block)

    fun init(application: Application) {
        // Each stage finishes on all trackers before the next begins, e.g. the last tracker is
        // initialized before the first starts tracking.
        forEach { init(application) }
        forEach { startTracking() }
        forEach { onLaunch() }
    }

    /**
     * Called whenever the consent choices change; Xiti switches between opt-in and exempt mode.
     */
    fun syncConsent() {
        forEach { syncConsent() }
        // Tracking is started again only after every tracker has applied the new consent.
        forEach { startTracking() }
    }

    /**
     * Each tracker gets onUserLoaded and then refreshUser before the next tracker is called.
     */
    fun setUser(user: UserEntity) = forEach { onUserLoaded(user); refreshUser(user) }

    fun resetUser() = forEach { onLogout() }

    /**
     * Generic events and the four aliases below reach only the xiti tracker, not the other two.
     */
    fun track(event: String, params: Map<String, Any?>) = xiti.trackEvent(event, params)
    fun trackEvent(event: String, params: Map<String, Any?>) = track(event, params)
    fun sendEvent(event: String, params: Map<String, Any?>) = track(event, params)
    fun logEvent(event: String, params: Map<String, Any?>) = track(event, params)
    fun trackAction(event: String, params: Map<String, Any?>) = track(event, params)

    fun trackClick(provider: Int) = forEach { trackConnectClick(provider) }
    /**
     * A login click is reported as a connect click with provider 1.
     */
    fun trackLoginClick() = trackClick(1)

    /**
     * The four click and navigation aliases below report the same funnel step to every tracker.
     */
    fun trackClick(name: String?, param1: String?, param2: String?, param3: String?, param4: String?) =
        forEach { trackFunnelStep(name, param1, param2, param3, param4) }
    fun logNavigation(name: String?, param1: String?, param2: String?, param3: String?, param4: String?) =
        trackClick(name, param1, param2, param3, param4)
    fun trackPageClick(name: String?, param1: String?, param2: String?, param3: String?, param4: String?) =
        trackClick(name, param1, param2, param3, param4)
    fun trackPaywallClick(name: String?, param1: String?, param2: String?, param3: String?, param4: String?) =
        trackClick(name, param1, param2, param3, param4)
    fun trackFeedClick(name: String?, param1: String?, param2: String?, param3: String?, param4: String?) =
        trackClick(name, param1, param2, param3, param4)

    fun trackFunnel(data: Map<String, Any?>) = forEach { trackFunnelEntry(data) }
    fun trackLoyaltyFunnel(data: Map<String, Any?>) = trackFunnel(data)
    fun trackLoyaltyClick(data: Map<String, Any?>) = forEach { trackSelfPromotionClick(data) }
    fun trackLoyaltyImpression(data: Map<String, Any?>) = forEach { trackSelfPromotionImpression(data) }

    fun trackPage(data: Map<String, String>) = forEach { trackTopic(data) }
    fun trackScreen() = forEach { onHomeOpened() }
    /**
     * The flag passed to trackArticleRead is always true; fromPush goes to trackArticlePush.
     */
    fun trackArticle(article: ArticleEntity, fromPush: Boolean) =
        forEach { trackArticleRead(article, true); trackArticlePush(article, fromPush) }
    /**
     * A bookmark is reported as a string event named bookmark.
     */
    fun trackBookmark() = forEach { onStringEvent("bookmark") }

    fun trackPaywallDisplay() = forEach { trackPaywallDisplay() }
    fun trackPresentation(name: String) = forEach { trackOffersPage(name) }
    fun trackPurchaseStart() = forEach { trackPaymentPage() }
    /**
     * Purchase start, conversion and completion each call two hooks per tracker with the same plan
     * and cart id.
     */
    fun trackPurchase(plan: PLYPlan, cartId: String) = forEach { onPurchaseStart(plan, cartId); trackAddToCart(plan, cartId) }
    fun trackConversion(plan: PLYPlan, cartId: String) = forEach { trackDigitalPlan(plan, cartId); trackPurchase(plan, cartId) }
    fun trackPurchaseCompleted(plan: PLYPlan, cartId: String) =
        forEach { trackPurchaseCompleted(plan, cartId); trackTransactionConfirmation(plan, cartId) }
}
