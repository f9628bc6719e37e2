/*
 * Defines the hooks an analytics backend can implement. Every hook has an empty default body, so
 * an implementer overrides only the calls it reports, and Analytics can call all of them on every
 * tracker without effect where a hook is not overridden.
 */
package analytics

import android.content.Context
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import fr.alrimex.edito.logic.configuration.entity.NewsletterOptInEntity
import fr.alrimex.edito.logic.user.entity.UserEntity
import io.fenteno.models.PLYPlan

/**
 * One analytics backend; each implementer overrides the hooks it reports, the rest do nothing.
 */
interface AnalyticsTracker {
    /**
     * Analytics.init calls init, startTracking and onLaunch in that order, each stage across all
     * trackers.
     */
    fun init(context: Context) {}
    fun onLaunch() {}
    fun startTracking() {}
    /**
     * Analytics.syncConsent calls this on every tracker, then calls startTracking again.
     */
    fun syncConsent() {}
    fun onSdkReady() {}
    fun onUserLoaded(user: UserEntity) {}
    fun onUserConnected(user: UserEntity) {}
    fun identifyUser(user: UserEntity) {}
    fun refreshUser(user: UserEntity) {}
    fun onLogout() {}
    fun onHomeOpened() {}
    fun onSessionStart() {}
    fun onSessionPause() {}
    fun onSessionEnd() {}
    fun onAppClose() {}
    fun flush() {}
    /**
     * Analytics.trackArticle always passes true for the second argument.
     */
    fun trackArticleRead(article: ArticleEntity, addReadToFirestore: Boolean) {}
    fun trackArticlePush(article: ArticleEntity, isDeeplink: Boolean) {}
    fun onNewsletterOptIn(optin: NewsletterOptInEntity) {}
    fun onNewsletterOptOut(optin: NewsletterOptInEntity) {}
    fun trackNewsletterOptIn(optin: NewsletterOptInEntity) {}
    fun trackNewsletterOptOut(optin: NewsletterOptInEntity) {}
    fun onPurchaseStart(plan: PLYPlan, cartId: String) {}
    fun trackPurchaseCompleted(plan: PLYPlan, cartId: String) {}
    fun trackDigitalPlan(plan: PLYPlan, cartId: String) {}
    fun trackAddToCart(plan: PLYPlan, cartId: String) {}
    fun trackPurchase(plan: PLYPlan, cartId: String) {}
    fun trackTransactionConfirmation(plan: PLYPlan, cartId: String) {}
    fun trackPaywallDisplay() {}
    fun trackOffersPage(page: String?) {}
    fun trackPaymentPage() {}
    /**
     * Analytics passes 1 for a login click.
     */
    fun trackConnectClick(provider: Int) {}
    fun trackFunnelEntry(loyaltyTrackerData: Map<String, Any?>) {}
    fun trackSelfPromotionImpression(loyaltyTrackerData: Map<String, Any?>) {}
    fun trackSelfPromotionClick(loyaltyTrackerData: Map<String, Any?>) {}
    /**
     * Reached through every click and navigation alias of Analytics, with the five values passed
     * through unchanged.
     */
    fun trackFunnelStep(
        checkoutId: String?,
        paywallViewVariantName: String?,
        containerName: String?,
        entryPointName: String?,
        productType: String?,
    ) {}
    fun trackTopic(topic: Map<String, String>) {}
    fun onPurchaseData(loyaltyTrackerData: Map<LoyaltyTrackerTag, String>) {}
    fun onLoyaltyData(loyaltyTrackerData: Map<LoyaltyTrackerTag, String>) {}
    fun onCustomData(loyaltyTrackerData: Map<LoyaltyTrackerTag, String>) {}
    fun onTopicChanged(topic: Map<LoyaltyTrackerTag, String>) {}
    fun onStringEvent(event: String?) {}
    fun trackAmountEvent(somme: Int) {}
    fun trackArticleEvent(
        titreArticle: String?,
        titreEveil: String?,
        idType: String?,
        idArticle: String?,
        idEveil: String?,
    ) {}
    fun trackEventSum() {}
}
