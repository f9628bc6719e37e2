/*
 * Lets the user type a URI into a search bar and, on submit, wraps it in an ACTION_VIEW intent
 * that is passed to ActionHelper.openIntent, so links can be tried by hand. The screen is started
 * through newIntent, and nothing is sent while the user is still typing.
 */
package fr.alrimex.edito.ui.account.infodebug

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.SearchView
import ads.ActionHelper
import base.BaseActivity
import app.binding.SearchBarBinding

class DeeplinkTesterActivity : BaseActivity() {

    private lateinit var binding: SearchBarBinding

    companion object {

        fun newIntent(context: Context): Intent {

            return Intent(context, DeeplinkTesterActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = SearchBarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Opens the submitted text as a VIEW deeplink
        binding.search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(query: String): Boolean {

                val intent = Intent(Intent.ACTION_VIEW)
                // The raw query is parsed as given, with no trimming or check on its scheme.
                intent.data = Uri.parse(query)

                ActionHelper.openIntent(this@DeeplinkTesterActivity, intent)

                // Returning true marks the submit as handled, so the SearchView skips its own
                // default handling of the query.
                return true
            }

            override fun onQueryTextChange(query: String): Boolean {

                // Edits are accepted without any effect, so only a submit can launch an intent.
                return true
            }
        })
    }
}
