/*
 * Holds process-wide paywall state: call-to-action texts and prices built from a fetched Fenteno
 * presentation, subscription flags, an order id, and a queue of blocks deferred until a screen
 * resumes. fetchDefaultPresentation starts an asynchronous chain, onPresentationFetched then
 * Fenteno.plan then applyPlanTexts, which fills ctaTitle, ctaSubtitle and the two prices that
 * formatPriceText reads; until that chain finishes those values are null. loadSubscriptions
 * separately pushes subscriber, premium and plan flags into FeatureFlags. observe must be called
 * before runAfterPaywall can defer anything.
 */
package ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import app.loyalty.LoyaltyDebugManager
import app.resources2.StringRes
import io.fenteno.ext.PLYPresentation
import io.fenteno.ext.Fenteno
import io.fenteno.models.PLYError
import io.fenteno.models.PLYPlan
import io.fenteno.models.PLYPresentationPlan
import io.fenteno.models.PLYSubscriptionData
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.time.Instant
import prefs.LoyaltyPrefsStore
import session.FeatureFlags

/**
 * Singleton object that manages paywall-related state, subscription status, and pricing information.
 * 
 * Handles:
 * - Loading and caching of subscription data from Fenteno
 * - Formatting price strings for display
 * - Tracking user subscription status
 * - Fetching paywall presentations
 * - Managing order IDs for purchase tracking
 */
object PaywallState {
    /**
     * Written only by applyPlanTexts; title and buttonLabel both read this same value.
     */
    var ctaTitle: String? = null
        private set
    var ctaSubtitle: String? = null
        private set
    /**
     * Both prices are set together at the end of applyPlanTexts and are only read by
     * formatPriceText.
     */
    private var fullPrice: String? = null
    private var introductoryPrice: String? = null
    private var subscribed = false
    /**
     * Empty until generateOrderId runs; trackingSource and getOrderId both return it.
     */
    private var orderId = ""
    /**
     * Set from the last item in onSubscriptionsLoaded, so it stays null until subscriptions load
     * and contain at least one item.
     */
    private var environment: String? = null
    private var offerEntered = false
    /**
     * The lifecycle that runAfterPaywall checks; null when observe was never called or its owner
     * was destroyed.
     */
    private var observedLifecycle: Lifecycle? = null
    /**
     * Drained on every onResume of an observed owner.
     */
    private val afterPaywall = mutableListOf<() -> Unit>()

    val title: String? get() = ctaTitle
    val subtitle: String? get() = ctaSubtitle
    val buttonLabel: String? get() = ctaTitle

    fun setOfferEntered(entered: Boolean) {
        offerEntered = entered
    }

    fun hasEnteredOffer(): Boolean = offerEntered

    fun trackingSource(): String = orderId

    fun setPurchasedProductId(productId: String?) {
        // Writes through to LoyaltyPrefsStore, so the value outlives the process, unlike the other
        // fields here.
        currentPlanForSubscriber = productId
    }

    fun post(block: () -> Unit) {
        // Always posts to the main thread's queue, so the block runs later even when the caller is
        // already on the main thread.
        Handler(Looper.getMainLooper()).post(block)
    }

    /** Blocks given to runAfterPaywall wait while the observed screen is covered (e.g. by the paywall). */
    fun observe(owner: LifecycleOwner) {
        // Only the latest owner is checked by runAfterPaywall, but each owner passed here keeps
        // its observer, so a resume of any of them drains the queue.
        observedLifecycle = owner.lifecycle
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                // Copying before clearing lets a running block call runAfterPaywall again without
                // the list changing during iteration.
                val blocks = afterPaywall.toList()
                afterPaywall.clear()
                blocks.forEach { it() }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // The identity check keeps a newer owner registered by a later observe call from
                // being forgotten when an older one is destroyed.
                if (observedLifecycle === owner.lifecycle) observedLifecycle = null
            }
        })
    }

    fun runAfterPaywall(block: () -> Unit) {
        // A block is queued only when a lifecycle is observed and is below RESUMED; with none
        // observed the comparison is null, not false, so the block runs at once. Example: while a
        // paywall activity covers the observed screen, its state is STARTED, so the block waits
        // for its onResume.
        if (observedLifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == false) afterPaywall += block
        else block()
    }

    /**
     * Converts price string templates with price data.
     * Supports placeholders: {introductory_price}, {full_price}, {price}
     */
    fun formatPriceText(text: String, context: Context, alwaysDisplay: Boolean): String {
        // Checks run in order: with text "{introductory_price} puis {full_price}", no introductory
        // price and alwaysDisplay false, the unavailable string is returned; with alwaysDisplay
        // true, "" is returned. With "{price}", no introductory price, alwaysDisplay false, logged
        // out and fullPrice "9,99 €", all checks pass and the result is "9,99 €".
        if (text.contains("_price}")) {
            // If formatted text still has {xxx_price} and there is no price, set empty string or error text for logged in user...
            if (text.contains("{introductory_price}") && ((introductoryPrice == null || introductoryPrice!!.isBlank()) && !alwaysDisplay)) {
                return context.getString(StringRes.priceUnavailable)
            }
            if ((introductoryPrice == null || introductoryPrice!!.isBlank()) && alwaysDisplay) {
                return ""
            }
            if ((introductoryPrice == null || introductoryPrice!!.isBlank()) && FeatureFlags.isLoggedIn() && !alwaysDisplay) {
                return context.getString(StringRes.priceUnavailable)
            }
            // Reached only when an introductory price exists or the user is logged out with
            // alwaysDisplay false.
            if ((fullPrice == null || fullPrice!!.isBlank()) && !text.contains("{introductory_price}")) {
                return context.getString(StringRes.priceUnavailable)
            }
            // Any still-null price is replaced by an empty string.
            var ctatext = text.replace("{introductory_price}", introductoryPrice ?: "")
            ctatext = ctatext.replace("{full_price}", fullPrice ?: "")
            ctatext = ctatext.replace("{price}", fullPrice ?: "")
            return ctatext
        } else return text
    }

    /**
     * In memory only, so it is false again at every process start.
     */
    var isSubscribed: Boolean
        get() = subscribed
        set(value) {
            subscribed = value
        }

    fun generateOrderId() {
        // Uses whole epoch seconds, so two calls within the same second give the same id.
        orderId = "Google-" + Instant.now().epochSecond
    }

    fun getOrderId(): String {
        return orderId
    }

    fun getEnvironment(): String? {
        return environment
    }

    /**
     * Read from LoyaltyPrefsStore on every access; no value is cached in this object.
     */
    var currentPlanForSubscriber: String?
        /** Plan stored for the current subscriber */
        get() = LoyaltyPrefsStore.getString("currentPlanForSubscriber")
        set(plan) {
            LoyaltyPrefsStore.putString("currentPlanForSubscriber", plan)
        }

    /**
     * Matches substrings in order, so an id containing both "digitalplus" and "premium" maps to
     * "Digital+"; anything unmatched is "unknown".
     */
    private fun tierFromProductId(productId: String): String {
        return when {
            productId.contains("digitalplus") -> "Digital+"
            productId.contains("premium") ||
                    productId.contains("com.midilibre.midilibre.subscription") ||
                    productId.contains("com.midilibre.lindependant.subscription") -> "Premium"
            productId.contains("integral") -> "Integral"
            else -> "unknown"
        }
    }

    /** Fetches the presentation for the default placement */
    fun fetchDefaultPresentation(context: Context) {
        // The callback arrives later; the context is held until then for the error toast.
        Fenteno.fetchPresentationForPlacement(
            "DEFAULT_PLACEMENT",
            { presentation: PLYPresentation?, error: PLYError? ->
                onPresentationFetched(context, presentation, error)
            }
        )
    }

    /** Called when the default presentation is fetched */
    private fun onPresentationFetched(
        context: Context,
        presentation: PLYPresentation?,
        error: PLYError?
    ) {
        if (null != presentation) {
            Log.v("LOYALTY", ">>AUDIENCE0 $presentation")
            // Each audience branch adds its own event ids and removes the other ids among the same
            // four, the first matching substring wins, no match removes all four, and a null
            // audience id leaves events untouched.
            val audienceId = presentation.audienceId
            if (null != audienceId) {
                if (audienceId.contains("churner")) {
                    LoyaltyDebugManager.addEvent(2)
                    LoyaltyDebugManager.addEvent(21)
                    LoyaltyDebugManager.removeChurnerEvent(4)
                    LoyaltyDebugManager.removeChurnerEvent(3)
                } else if (audienceId.contains("renewal_disabled")) {
                    LoyaltyDebugManager.removeChurnerEvent(2)
                    LoyaltyDebugManager.removeChurnerEvent(21)
                    LoyaltyDebugManager.removeChurnerEvent(3)
                    LoyaltyDebugManager.addEvent(4)
                } else if (audienceId.contains("billing_retry")) {
                    LoyaltyDebugManager.addEvent(3)
                    LoyaltyDebugManager.removeChurnerEvent(2)
                    LoyaltyDebugManager.removeChurnerEvent(21)
                    LoyaltyDebugManager.removeChurnerEvent(4)
                } else {
                    LoyaltyDebugManager.removeChurnerEvent(2)
                    LoyaltyDebugManager.removeChurnerEvent(21)
                    LoyaltyDebugManager.removeChurnerEvent(4)
                    LoyaltyDebugManager.removeChurnerEvent(3)
                }
            }
            var plan = null as PLYPresentationPlan?
            // Start with the first plan; a later monthly plan replaces it when it is digital and the
            // current one is not, or when the current one is not monthly
            for (p in presentation.plans) {
                // Example with vendor ids "annual_digital", "monthly_print", "monthly_digital":
                // the annual plan is taken first, the print one replaces it as the first monthly,
                // and the digital monthly replaces that. A chosen plan with a null vendor id makes
                // both tests false, so it is never replaced.
                if (null == plan || p.planVendorId?.contains("monthly") == true && p.planVendorId?.contains("digital") == true && plan.planVendorId?.contains(
                        "digital"
                    ) == false || p.planVendorId?.contains("monthly") == true && plan.planVendorId?.contains("monthly") == false
                ) {
                    plan = p
                }
            }
            if (null != plan) {
                // A val copy gives the callback a stable non-null reference to the chosen plan.
                val planSelection = plan
                Fenteno.plan(plan.planVendorId,
                    onSuccess = { ply_plan: PLYPlan?  ->
                        applyPlanTexts(planSelection, ply_plan)
                    },
                    onError = { i: Throwable ->
                        showPurchaseError(context, i)
                    }
                )
            }
        }
    }


    /** Updates CTA texts using the fetched presentation + resolved plan */
    private fun applyPlanTexts(
        presentationPlan: PLYPresentationPlan,
        plan: PLYPlan?
    ) {
        // Three offer cases, free trial, introductory price, or neither, each setting the same
        // title and a different subtitle. The trial suffix is "e" for a week unit plus "s" for
        // more than one unit: two weeks gives "es", three months "s", one month "".
        if (
            plan?.hasFreeTrial(presentationPlan.offerId) == true
        ) {
            val freeTrialPeriod = plan.freeTrialPeriod(presentationPlan.offerId)
            var radical = ""
            if (null != freeTrialPeriod) {
                if (freeTrialPeriod.unit.name == "WEEK") radical = "e"
                if (freeTrialPeriod.numberOfUnit > 1) radical += "s"
            }

            android.util.Log.v(
                "LOG00",
                "+>>>>>> " + plan.localizedTrialDuration(presentationPlan.offerId) + " offert" + radical + " puis " + plan.localizedFullPrice()
            )
            ctaTitle = "Découvrir"

            ctaSubtitle =
                plan.localizedTrialDuration(presentationPlan.offerId) + " offert" + radical
        } else if (plan?.hasIntroductoryPrice(presentationPlan.offerId) == true) {
            // More than one cycle gives the per-cycle price with the cycle count and period;
            // otherwise a single price over the whole duration. The cycle count is unwrapped with
            // !!, so it must be non-null whenever an introductory price exists.
            if (1 < plan.introductoryCycles(presentationPlan.offerId)!!) {
                android.util.Log.v(
                    "LOG00",
                    "+>>>>>> " + (plan.localizedFullIntroductoryPrice(
                        presentationPlan.offerId
                    ) + " pendant " + plan.introductoryCycles(presentationPlan.offerId)) + " " + (plan.localizedIntroductoryPeriod(
                        presentationPlan.offerId
                    ) + " puis " + plan.localizedFullPrice())
                )
                ctaTitle = "Découvrir"
                ctaSubtitle = plan.localizedFullIntroductoryPrice(presentationPlan.offerId) +
                        " pendant " + plan.introductoryCycles(presentationPlan.offerId) +
                        " " + plan.localizedIntroductoryPeriod(presentationPlan.offerId)
            } else {
                android.util.Log.v(
                    "LOG00",
                    "+>>>>>> " + (plan.localizedIntroductoryPrice(
                        true,
                        presentationPlan.offerId
                    ) + " pour "
                            + plan.localizedIntroductoryDuration(presentationPlan.offerId) + " d'abonnement puis " + plan.localizedFullPrice())
                )
                ctaTitle = "Découvrir"
                ctaSubtitle = plan.localizedIntroductoryPrice(true, presentationPlan.offerId) +
                        " pour " + plan.localizedIntroductoryDuration(presentationPlan.offerId) + " d'abonnement"
            }
        } else {
            android.util.Log.v("LOG00", "+>>>>>> " + plan?.localizedFullPrice())
            ctaTitle = "Découvrir"
            ctaSubtitle = "A partir de " + plan?.localizedFullPrice()
        }
        // Runs after every branch; a null plan resets both prices to null.
        fullPrice = plan?.localizedFullPrice()
        introductoryPrice = plan?.localizedFullIntroductoryPrice()
    }


    private fun showPurchaseError(context: Context, i: Throwable) {
        Toast.makeText(context, "Error " + i.message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Errors are dropped by ignoreError, so onSuccess runs only after a successful load and the
     * flags keep their earlier values on failure.
     */
    fun loadSubscriptions(onSuccess: () -> Unit = {
        doNothing()
    }) {
        Fenteno.userSubscriptions(
            onSuccess = { subscriptionsList: List<PLYSubscriptionData> ->
                onSubscriptionsLoaded(onSuccess, subscriptionsList)
            },
            onError = { exception: Throwable ->
                ignoreError(exception)
            }
        )
    }

    private fun doNothing() {}

    /** Called when user subscriptions are loaded */
    private fun onSubscriptionsLoaded(onSuccess: () -> Unit, subscriptionsList: List<PLYSubscriptionData>) {
        // Case of not a subscriber
        FeatureFlags.setInAppSubscriber(subscriptionsList.isNotEmpty())
        // With no subscriptions, premium and plan id are cleared here since the loop below does
        // nothing.
        if (subscriptionsList.isEmpty()) {
            Log.v("ESLOG", ">>>> NO SUBSCRIPTIoN")
            FeatureFlags.setInAppPremium(false)
            FeatureFlags.setPlanIdAndBeneficiaries("")
        }
        // Get Tiers information from subscriptions
        for (subscriptionsListItem in subscriptionsList) {
            // Every item overwrites the same fields, so with several subscriptions the last item's
            // environment, premium flag and plan id win; an item without a product id leaves the
            // previous value in place.
            environment = subscriptionsListItem.data.environment.toString()
            subscriptionsListItem.data.plan?.productId?.let { productId ->
                val tier = tierFromProductId(productId)
                // True for the Premium and Integral tiers, false for Digital+ and unknown.
                FeatureFlags.setInAppPremium(tier == "Premium" || tier == "Integral")
            }
            subscriptionsListItem.data.plan?.store_product_id?.let { productId ->
                FeatureFlags.setPlanIdAndBeneficiaries(productId)
            }
        }
        // Called only after all flags above are written.
        onSuccess()
    }

    private fun ignoreError(exception: Throwable) {}
}
