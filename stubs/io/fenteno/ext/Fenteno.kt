// Stand-in for the io.fenteno in-app subscription SDK (not served): a billing stand-in that answers unpaid; only setPurchaseForTests puts a purchase in it.
// Its catalogue is the default placement's presentation (no audience) and its plans.
package io.fenteno.ext

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.annotation.VisibleForTesting
import io.fenteno.google.GoogleStore
import io.fenteno.models.PLYError
import io.fenteno.models.PLYOffer
import io.fenteno.models.PLYPeriod
import io.fenteno.models.PLYPeriodUnit
import io.fenteno.models.PLYPlan
import io.fenteno.models.PLYPresentationPlan
import io.fenteno.models.PLYSubscription
import io.fenteno.models.PLYSubscriptionData
import io.fenteno.views.PLYPurchaseFragment
import java.util.UUID

object Fenteno {
    private var configured = false
    private var eventListener: EventListener? = null
    private var readyToOpenDeeplink = false
    private var userId: String? = null
    private val anonymousUserId = UUID.randomUUID().toString()
    private val attributes = mutableMapOf<Attribute, String>()
    private var interceptor: ((PLYPresentationInfo?, PLYPresentationAction, PLYPresentationActionParameters, (Boolean) -> Unit) -> Unit)? = null
    private var purchase: PLYSubscriptionData? = null
    private val catalogue = listOf(
        PLYPlan("yearly_digital", "Digital", "digitalplus.yearly", "store.digitalplus.yearly", price = 99.99, period = PLYPeriod(PLYPeriodUnit.YEAR, 1)),
        PLYPlan(
            "monthly_digital", "Digital", "digitalplus.monthly", "store.digitalplus.monthly", price = 9.99, period = PLYPeriod(PLYPeriodUnit.MONTH, 1),
            offer = PLYOffer("first_month", 1.0, PLYPeriod(PLYPeriodUnit.MONTH, 1), 1),
        ),
    )
    private val presentations = mapOf(
        "DEFAULT_PLACEMENT" to PLYPresentation(null, listOf(PLYPresentationPlan("yearly_digital", null), PLYPresentationPlan("monthly_digital", "first_month"))),
    )

    class Builder(private val context: Context) {
        private var apiKey: String? = null
        fun apiKey(apiKey: String) = apply { this.apiKey = apiKey }
        fun logLevel(level: LogLevel) = this
        fun runningMode(mode: PLYRunningMode) = this
        fun stores(stores: List<GoogleStore>) = this
        fun build() {
            configured = apiKey != null
        }
    }

    /** Test-only: records [plan] as bought by the current user, as the store would after a purchase. */
    @VisibleForTesting
    fun setPurchaseForTests(plan: PLYPlan?) {
        purchase = plan?.let { PLYSubscriptionData(PLYSubscription(it, null, PLYEnvironment.SANDBOX), it) }
    }

    fun start(onStarted: (Boolean, PLYError?) -> Unit) {
        onStarted(configured, if (configured) null else PLYError("Fenteno is not configured"))
    }

    fun setEventListener(listener: EventListener?) {
        eventListener = listener
    }

    fun setReadyToOpenDeeplink(ready: Boolean) {
        readyToOpenDeeplink = ready
    }

    fun isDeeplinkHandled(uri: Uri): Boolean = false

    fun userLogin(userId: String?, onUserLoggedIn: ((Boolean) -> Unit)?) {
        this.userId = userId
        onUserLoggedIn?.invoke(purchase != null)
    }

    fun userLogout() {
        userId = null
    }

    fun getAnonymousUserId(): String = anonymousUserId

    fun setAttribute(attribute: Attribute, value: String) {
        attributes[attribute] = value
    }

    fun plan(vendorId: String?, onSuccess: (PLYPlan?) -> Unit, onError: (Throwable) -> Unit) {
        val plan = (listOfNotNull(purchase?.plan) + catalogue).firstOrNull { it.vendorId == vendorId }
        if (plan != null) onSuccess(plan) else onError(PLYError("No plan is available"))
    }

    fun userSubscriptions(onSuccess: (List<PLYSubscriptionData>) -> Unit, onError: (Throwable) -> Unit) {
        onSuccess(listOfNotNull(purchase))
    }

    fun restoreAllProducts(onError: ((Throwable) -> Unit)?, onSuccess: (PLYPlan?) -> Unit) {
        val plan = purchase?.plan
        if (plan != null) onSuccess(plan) else onError?.invoke(PLYError("No purchase to restore"))
    }

    fun subscriptionsFragment(): PLYPurchaseFragment? = PLYPurchaseFragment()

    fun fetchPresentationForPlacement(placementId: String, onFetched: (PLYPresentation?, PLYError?) -> Unit) {
        val presentation = presentations[placementId]
        onFetched(presentation, if (presentation == null) PLYError("No presentation for $placementId") else null)
    }

    fun presentationView(
        context: Context,
        properties: PLYPresentationViewProperties,
        onResultHandler: (PLYProductViewResult, PLYPlan?) -> Unit,
    ): View {
        properties.isLoadedListener(false)
        eventListener?.onEvent(PLYEvent.PresentationViewed(PLYEventProperties(displayedPresentation = properties.contentId ?: properties.placementId)))
        // The store answers unpaid: a purchase attempt is cancelled unless a test recorded a purchase.
        val buy = Button(context).apply {
            text = "S'abonner"
            setOnClickListener {
                val plan = purchase?.plan
                eventListener?.onEvent(PLYEvent.PurchaseTapped(PLYEventProperties(selectedPlan = plan?.vendorId)))
                if (plan != null) onResultHandler(PLYProductViewResult.PURCHASED, plan)
                else onResultHandler(PLYProductViewResult.CANCELLED, null)
            }
        }
        val login = Button(context).apply {
            text = "Se connecter"
            setOnClickListener {
                eventListener?.onEvent(PLYEvent.LoginTapped(PLYEventProperties()))
                interceptor?.invoke(PLYPresentationInfo(context as? Activity), PLYPresentationAction.LOGIN, PLYPresentationActionParameters()) {}
            }
        }
        val close = Button(context).apply {
            text = "Fermer"
            setOnClickListener { properties.closeButtonListener() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(buy)
            addView(login)
            addView(close)
        }
    }

    fun setPaywallActionsInterceptor(
        interceptor: (PLYPresentationInfo?, PLYPresentationAction, PLYPresentationActionParameters, (Boolean) -> Unit) -> Unit,
    ) {
        this.interceptor = interceptor
    }
}
