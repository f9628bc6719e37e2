package fr.alrimex.edito.ui.account.subscription

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ads.ActionHelper
import app.resources2.LayoutIds
import session.FeatureFlags
import base.BaseActivity

/**
 * Activité de gestion de l'abonnement
 */
class SubscriptionManagementActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, SubscriptionManagementActivity::class.java)
    }

    override fun onVisibilityChanged(visible: Boolean) { /* ignoré pour cet écran */ }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated before the Fenteno check, so it still runs even when the
        // activity redirects and finishes straight away.
        setContentView(LayoutIds.activitySubscriptionManagement)

        // Si Fenteno est actif, redirige vers l'activité Fenteno
        if (FeatureFlags.isFentenoEnabled()) {
            val intent = SubscriptionManagementWithFentenoActivity.createIntent(this)
            ActionHelper.openActivity(this, intent)
            // Finishing removes this screen from the back stack, so pressing back from the
            // Fenteno screen skips it.
            finish()
        }
    }
}
