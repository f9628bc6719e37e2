package fr.alrimex.edito.ui.account.parameters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import app.binding.ProgressFragmentBinding
import app.resources2.ViewIds

class ParametersActivity : BaseActivity() {

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, ParametersActivity::class.java)
        }

        fun createModifyAccountIntent(context: Context): Intent {
            // This key must match the literal read in readNavToModifyExtra; a mismatch would make
            // the flag always read false.
            return createIntent(context).putExtra("PreferencesActivity.EXTRA_NAV_TO_MODIFY_ACCOUNT", true)
        }
    }

    private lateinit var binding: ProgressFragmentBinding
    private lateinit var navController: NavController

    /**
     * Lazy, so the intent is read on first access in onCreate and the value is then kept.
     */
    private val navToModifyAccount by lazy {
        readNavToModifyExtra()
    }

    private fun isNavToModifyAccount(): Boolean {
        return navToModifyAccount
    }

    private fun readNavToModifyExtra(): Boolean {
        // Defaults to false, so an intent from plain createIntent opens the graph's start
        // destination.
        return intent.getBooleanExtra("PreferencesActivity.EXTRA_NAV_TO_MODIFY_ACCOUNT", false)
    }

    override fun setLoaderVisible(state: Boolean) {
        // GONE rather than INVISIBLE, so the hidden progress view takes no layout space.
        binding.progress.visibility = if (state) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ProgressFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The cast throws if the fragment at this id is missing or is not a NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(ViewIds.parametersNavHost) as NavHostFragment
        navController = navHostFragment.navController

        if (savedInstanceState == null && isNavToModifyAccount()) {
            Log.v("LOG-LOG", "nav to modify")
            navController.navigate(ViewIds.modifyAccount)
        }
    }
}
