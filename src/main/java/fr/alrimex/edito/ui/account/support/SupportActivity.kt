/*
 * Only inflates the support layout on creation; createIntent gives callers an intent that starts
 * it, and visibility changes are ignored.
 */
package fr.alrimex.edito.ui.account.support

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.resources2.LayoutIds
import base.BaseActivity

class SupportActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, SupportActivity::class.java)
    }

    override fun onVisibilityChanged(visible: Boolean) {  // ignoré pour cet écran
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activitySupport)
    }
}
