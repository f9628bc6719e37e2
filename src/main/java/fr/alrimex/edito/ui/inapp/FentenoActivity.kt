package fr.alrimex.edito.ui.inapp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import app.resources2.ServiceLocator
import ads.AppNavigator
import ads.PaywallState
import fr.alrimex.edito.logic.user.entity.UserEntity
import com.batch.android.Batch
import session.FeatureFlags
import io.fenteno.ext.PLYPresentationAction
import io.fenteno.ext.PLYPresentationActionParameters
import io.fenteno.ext.PLYPresentationInfo
import io.fenteno.ext.PLYPresentationViewProperties
import io.fenteno.ext.PLYProductViewResult
import io.fenteno.ext.Fenteno
import io.fenteno.models.PLYPlan
import app.loyalty.LoyaltyDebugManager
import analytics.Analytics
import base.BaseActivity

/**
 * Displays a Fenteno paywall
 */
class FentenoActivity : BaseActivity() {

    companion object {
        private const val EXTRA_PRESENTATION_ID = "FentenoActivity.EXTRA_PRESENTATION_ID"

        /**
         * Create intent to start activity without any
         * extra
         * @param context Context to use
         * @return Intent to launch activity with
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, FentenoActivity::class.java)
        } // createIntent

        /**
         * Create intent to start activity with only
         * presentation id as extra
         * @param context Context to use
         * @param presentationId Presentation id to show
         * @return Intent to launch activity with
         */
        fun createIntentForPresentation(
            context: Context,
            presentationId: String): Intent {

            return Intent(context, FentenoActivity::class.java)
                .putExtra(EXTRA_PRESENTATION_ID, presentationId)
        } // createIntentForPresentation
    }

    /**
     * Presentation id passed by the launching intent
     */
    private val presentationId: String by lazy {
        // A missing extra becomes "", which onCreate reads as "no presentation id" and falls back
        // to the default placement.
        intent.getStringExtra(EXTRA_PRESENTATION_ID) ?: ""
    }

    /**
     * User repository instance
     */
    private val manager by lazy {
        ServiceLocator.userRepository()
    }

    private fun ignoreResult(result: Boolean) {}

    /**
     * The close button keeps the result set by onProductResult: RESULT_OK only after a purchase or
     * restore, else RESULT_CANCELED.
     */
    private fun finishWithResult() {
        supportFinishAfterTransition()
    }

    private fun onProductResult(
        result: PLYProductViewResult,
        plan: PLYPlan?) {

        when (result) {

            PLYProductViewResult.PURCHASED,
            PLYProductViewResult.RESTORED -> {
                FeatureFlags.setPurchased(true)
                // Tracking is deferred through PaywallState.post and skipped when plan is null, so
                // a purchase without a plan still sets the flags and result.
                PaywallState.post {
                    trackPlanSelection(plan)
                } // post
                // Without a plan, both stored product ids are cleared: one is set to null, the
                // other to "".
                PaywallState.setPurchasedProductId(plan?.store_product_id)
                FeatureFlags.setProductId(plan?.store_product_id ?: "")
                setResult(RESULT_OK)

                /*---------------------------------*\
                 * A logged-in user gets the user
                 * refreshed; a manager is then
                 * sent to the account page
                 \*---------------------------------*/
                if (FeatureFlags.isLoggedIn()) {
                    // Only the logged-in callback acts: it links the user id to Fenteno and
                    // Batch, while the other two callbacks are no-ops.
                    manager.refreshUser(true, { doNothing() }, { onUserLoggedIn(it) }, { onUserError(it) }) // refreshUser
                    // The manager check runs right after starting the refresh, so it reads the
                    // flag as it stood before the refreshed user arrives.
                    if (FeatureFlags.isManager()) {
                        Log.v("ESLOG", "USER MANAGER DEEPLINK 01")
                        AppNavigator.openAccount(this)
                    } // if
                } // if

                /*---------------------------------*\
                 * Otherwise go to the
                 * reconciliation page
                 \*---------------------------------*/
                else AppNavigator.openReconciliation(this)
            } // PURCHASED | RESTORED

            PLYProductViewResult.CANCELLED -> {
                // The offer flag is reset to false in onCreate, so only an offer entered during
                // this paywall session counts here.
                if (PaywallState.hasEnteredOffer()) {
                    LoyaltyDebugManager.addEvent(1)
                    Log.v("LOG00", "PAYWALL entered an offer")
                }
                else Log.v("LOG00", "PAYWALL NOT entered an offer")
                // Any other result type falls outside this when and leaves the activity result
                // unchanged.
                setResult(RESULT_CANCELED)
            } // CANCELLED
        } // when
    } // onProductResult

    private fun trackPlanSelection(plan: PLYPlan?) {
        if (plan != null) {
            Analytics.trackPurchase(plan,PaywallState.trackingSource())
            Analytics.trackConversion(plan,PaywallState.trackingSource())
        }
    }

    private fun doNothing() {

        /* Do nothing */
    } // doNothing

    private fun onUserLoggedIn(user: UserEntity) {
        Fenteno.userLogin(user.userId, null)
        Batch.Profile.identify(user.userId)
    } // onUserLoggedIn

    private fun onUserError(error: Throwable) {

        /* Errors are ignored */
    } // onUserError

    private fun onPaywallAction(
        info: PLYPresentationInfo?,
        action: PLYPresentationAction,
        parameters: PLYPresentationActionParameters,
        processAction: (Boolean) -> Unit) {

        // Actions from a presentation with no activity are dropped without calling processAction.
        if (info?.activity == null) {
            return
        } // if

        /*----------------------------------------------*\
          If the user click on the Login button
         \*----------------------------------------------*/
        when (action) {

            PLYPresentationAction.LOGIN -> {
                Analytics.trackLoginClick()
                if (!FeatureFlags.isLoggedIn()) {
                    AppNavigator.openLoginDispatcher(this, true)
                } // if
                // processAction(true) runs even when the login screen was just opened, so the
                // paywall still handles the login action itself.
                processAction(true)
            } // LOGIN

            /*----------------------------------------------*\
              Let Fenteno process any other action
             \*----------------------------------------------*/
            else -> processAction(true)
        } // when
    } // onPaywallAction

    override fun onVisibilityChanged(visible: Boolean) {} // onVisibilityChanged

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val frameLayout = FrameLayout(this)
        setContentView(frameLayout)

        // This is cleared before the view is built, so the CANCELLED branch never sees a flag left
        // over from an earlier paywall.
        PaywallState.setOfferEntered(false)

        /*----------------------------------------------*\
          Build up presentation view's property
         \*----------------------------------------------*/
        val presentationViewProperties =
            PLYPresentationViewProperties(
                contentId       = presentationId.takeIf { it != ""                             },
                placementId     = "DEFAULT_PLACEMENT"  .takeIf { presentationId == ""          },
                loadingBackgroundColor = null,
                useStatusBarPlaceholder = true,
                isLoadedListener = { result -> ignoreResult(result)                          },
                closeButtonListener = { finishWithResult() },
            ) // PLYPresentationViewProperties

        /*----------------------------------------*\
          Build up presentation view
         \*----------------------------------------*/
        val view = Fenteno.presentationView(
            context = this,
            properties = presentationViewProperties,
            onResultHandler = { result, plan -> onProductResult(result, plan)                }
        ) // presentationView

        // This interceptor is registered on the global Fenteno object, so the most recently
        // created FentenoActivity receives every later paywall action.
        Fenteno.setPaywallActionsInterceptor { info, action, parameters, processAction ->
            onPaywallAction(info, action, parameters, processAction)
        } // setPaywallActionsInterceptor

        view.also(frameLayout::addView)
    } // onCreate
} // FentenoActivity
