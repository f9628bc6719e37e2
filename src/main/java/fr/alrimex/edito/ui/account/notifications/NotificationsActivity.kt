/*
 * Shows push opt-in entries as a list under a toolbar, with a back button that closes the screen.
 * The list can only be built once PushBatchHelper.create hands a helper to its first callback,
 * because the adapter is built from that helper. If the second callback runs instead, a short
 * toast is shown and the screen closes without a list.
 */
package fr.alrimex.edito.ui.account.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import ads.PushBatchHelper
import base.BaseActivity
import app.binding.ToolbarListBinding
import app.notifications.optin.NotificationOptinAdapter
import app.notifications.optin.NotificationsViewModel
import app.resources2.StringRes

class NotificationsActivity : BaseActivity() {

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, NotificationsActivity::class.java)
        }
    }

    private lateinit var binding: ToolbarListBinding
    /**
     * Assigned only inside the first callback of PushBatchHelper.create, so it is unset until that
     * callback has run.
     */
    private lateinit var adapter: NotificationOptinAdapter

    private val viewModel: NotificationsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ToolbarListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.list.layoutManager = LinearLayoutManager(this)

        // Until one of these callbacks runs, the list has a layout manager but no adapter, so it
        // shows nothing.
        PushBatchHelper.create(this, { helper ->
            adapter = NotificationOptinAdapter(this, helper)
            // Each opt-in entry becomes a pair of its two values for the adapter
            val items = viewModel.getPushOptIns().map { it.name to it.sections }
            // Items are built before the adapter is attached, so the list gets its full content on
            // first display.
            adapter.buildItems(items)
            binding.list.adapter = adapter
        }, {
            Toast.makeText(this, StringRes.notificationsLoadError, Toast.LENGTH_SHORT).show()
            finish()
        })
    }
}
