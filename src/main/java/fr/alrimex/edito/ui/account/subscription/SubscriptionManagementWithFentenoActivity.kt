/*
 * Hosts the purchase fragment returned by Fenteno.subscriptionsFragment() inside the
 * fragmentContainer view of its layout.
 */
package fr.alrimex.edito.ui.account.subscription

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.resources2.LayoutIds
import app.resources2.ViewIds
import io.fenteno.ext.Fenteno
import io.fenteno.views.PLYPurchaseFragment
import base.BaseActivity

class SubscriptionManagementWithFentenoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activitySubscriptionManagementWithFenteno)

        // When null, the container stays empty. The replace runs on every onCreate, including
        // recreation, so it swaps out any fragment the manager restored.
        val fragment: PLYPurchaseFragment? = Fenteno.subscriptionsFragment()
        fragment?.let {
            supportFragmentManager.beginTransaction()
                .replace(ViewIds.fragmentContainer, it)
                .commit()
        }
    }

    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, SubscriptionManagementWithFentenoActivity::class.java)
    }
}
