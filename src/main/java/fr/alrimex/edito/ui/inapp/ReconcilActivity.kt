package fr.alrimex.edito.ui.inapp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import app.binding.ReconcilBinding
import app.resources2.StringRes
import ads.AppNavigator
import session.FeatureFlags
import base.BaseActivity

/**
 * Reconciliation screen
 */
class ReconcilActivity : BaseActivity() {

    companion object {
        private const val EXTRA_REDIRECT_URL = "ReconcilActivity.EXTRA_REDIRECT_URL"

        /**
         * Create intent to launch the activity
         * without any extra
         * @param context Context to be used
         * @return Intent to launch activity with
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, ReconcilActivity::class.java)
        } // createIntent

        /**
         * Create intent to launch the activity
         * with string extra
         * @param context Context to be used
         * @param redirectUrl Redirect to go to
         * @return Intent to launch activity with
         */
        fun createIntentForRedirect(context: Context, redirectUrl: String): Intent {
            return Intent(context, ReconcilActivity::class.java)
                .putExtra(EXTRA_REDIRECT_URL, redirectUrl)
        } // createIntentForRedirect
    }

    /**
     * Activity binding
     */
    private lateinit var binding: ReconcilBinding

    /**
     * Redirection url to go to
     */
    private val redirectUrl: String by lazy {
        // A missing extra becomes "", so a manager without a redirect goes through the normal
        // login dispatcher.
        intent.getStringExtra(EXTRA_REDIRECT_URL) ?: ""
    } // redirectUrl

    /**
     * Bind click listener to any touch-able view
     * found in this activity
     */
    private fun bindClickListeners() {
        with(binding) {

            /* Cancel button */cancelButton.setOnClickListener   (::onCancelClick)
            /* Continue button */continueButton.setOnClickListener (::onContinueClick)
            /* Confirm button */confirmButton.setOnClickListener  (::onConfirmClick)
        } // with
    } // bindClickListeners

    /**
     * Close this screen by finishing this activity
     * @param view View that detect of the touch event
     */
    private fun onCancelClick(view: View) {
        finish()
    } // onCancelClick

    /**
     * Go to either the beneficiary management login
     * or the login dispatcher
     * @param view View that detect of the touch event
     */
    private fun onContinueClick(view: View) {

        /*-----------------------------------------*\
          A manager with a redirect url goes
          to the beneficiary management login
         \*-----------------------------------------*/
        if (FeatureFlags.isManager() && redirectUrl != "") {
            Log.v("ESLOG", ">>> RECONCIL MANAGER")
            AppNavigator.openLogin(
                this,
                "gestion-beneficiaires",
                redirectUrl,
                plyRedirection = false,
                internalRedirection = true
            ) // openLogin
        } // if

        else {
            Log.v("ESLOG", ">>> RECONCIL NORMAL")
            AppNavigator.openLoginDispatcher(this, true, true)
        } // else

        // Finishing after the navigation call drops this screen from the back stack.
        finish()

    } // onContinueClick

    /**
     * Go to either the beneficiary management login
     * or the login dispatcher
     * @param view View that detect of the touch event
     */
    private fun onConfirmClick(view: View) {
        if (FeatureFlags.isManager() && redirectUrl != "") {
            Log.v("ESLOG", ">>> RECONCIL MANAGER")
            AppNavigator.openLogin(
                this,
                "gestion-beneficiaires",
                redirectUrl,
                plyRedirection = false,
                internalRedirection = true
            ) // openLogin
        } // if
        else {
            Log.v("ESLOG", ">>> RECONCIL NORMAL")
            AppNavigator.openLoginDispatcher(this, true, true)
        } // else
        finish()
    } // onConfirmClick

    /**
     * Update texts of this activity
     */
    private fun updateTexts() {
        // Non-managers keep the texts from the layout, and a primary manager takes precedence over
        // the generic manager texts.
        if (FeatureFlags.isManager()) {
            if (FeatureFlags.isPrimaryManager()) {
                binding.titleText.text = getString(StringRes.primaryManagerTitle)
                binding.messageText.text = getString(StringRes.primaryManagerMessage)
            } // if
            else {
                binding.titleText.text = getString(StringRes.managerTitle)
                binding.messageText.text = getString(StringRes.managerMessage)
            } // else
        } // if
    } // updateTexts

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before updateTexts and bindClickListeners, which both read the
        // lateinit field.
        binding = ReconcilBinding.inflate(layoutInflater)
        setContentView(binding.root)
        updateTexts()
        bindClickListeners()
    } // onCreate
} // ReconcilActivity
