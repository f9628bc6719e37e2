/*
 * Shows the account screen as a list whose content follows the user state held by the login view
 * model. The user flow feeds analytics and the adapter. Logout goes through a confirmation dialog
 * and an analytics click event, then resets analytics, Fenteno and the Batch identity, and
 * restores purchases. The view is set up before the flows are collected, and each resume reloads
 * the user and the subscriptions.
 */
package fr.alrimex.edito.ui.account

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.AccountAdapter
import app.binding.RecyclerSectionBinding
import resources.R
import ads.AppNavigator
import ads.DialogHelper
import ads.ErrorMessages
import ads.PaywallState
import fr.alrimex.edito.logic.user.entity.UserEntity
import com.batch.android.Batch
import io.fenteno.ext.Fenteno
import io.fenteno.models.PLYPlan
import kotlinx.coroutines.launch
import app.loyalty.LoyaltyDebugManager
import login.LoginViewModel
import outcome.UiState
import analytics.Analytics
import base.BaseFragment

class AccountFragment : BaseFragment() {

    private var _binding: RecyclerSectionBinding? = null
    /**
     * Throws if read while _binding is null, so it is only valid from onCreateView onwards.
     */
    private val binding get() = _binding!!
    private val viewModel: LoginViewModel by viewModels()

    /**
     * Lazy because requireContext and requireActivity need an attached fragment; the first read
     * happens in setupRecyclerView, after the view exists.
     */
    private val adapter by lazy {
        AccountAdapter( requireContext(),requireActivity(),
            ::onRegisterClick,
            ::onLogOutClick)
    }


    /**
     * Only the confirm button leads to logout; cancelling the dialog does nothing.
     */
    private fun onLogOutClick(){
        DialogHelper.showConfirmDialog(
            requireContext(),
            getString(R.string.logout_title) ,
            getString(R.string.logout_message),
            getString(R.string.logout_confirm),
            getString(R.string.cancel)
        ){
            logoutAndTrack()
        }
    }

    private fun logoutAndTrack() {
        viewModel.logout()
        // Each plus returns a new map, giving four keys that place the click under the account
        // tab's logout entry.
        val params = emptyMap<String, String>()
            .plus("click_chapter1" to "transverse")
            .plus("click_chapter2" to "tab_bar_compte_app")
            .plus("click_chapter3" to "deconnexion")
            .plus("click" to "deconnexion")
            Analytics.trackEvent(
                "click.navigation",
                params
            )
    }




    /**
     * The Boolean from openLoginIfNeeded is returned as-is to the adapter.
     */
    private fun onRegisterClick() :Boolean{
        return AppNavigator.openLoginIfNeeded(context = requireContext(), withFavorite = false)
    }

    private fun setupRecyclerView() {
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@AccountFragment.adapter
        }
        // Fills the list with no user before any state arrives. The same null call is made again
        // after subscriptions load.
        adapter.setUser(null)
    }

    private fun observeUserState() {
        // Tied to the view's lifecycle, so collection stops when the view is destroyed. Each flow
        // gets its own child launch because collect suspends, so a second collect in the same
        // coroutine would never start.
        viewLifecycleOwner.lifecycleScope.launch {
            whenStarted {
                launch {
                    viewModel.userFlow.collect { state -> handleUserState(state) }
                }
                launch {
                    // The logout sequence is driven by logoutFlow: logoutAndTrack only calls
                    // logout, and the Success state here is what actually clears the analytics
                    // user, Fenteno, the adapter and the Batch identity.
                    viewModel.logoutFlow.collect { state -> handleLogoutState(state) }
                }
            }
        }
        }

    /**
     * Loading and Error only toggle the spinner or show the error. Any other state is ignored.
     */
    private fun handleLogoutState(state: UiState<*>) {
        when (state) {
            is UiState.Loading -> showLoading(true)
            is UiState.Success<*> -> {
                Analytics.resetUser()
                showLoading(false)
                Fenteno.userLogout()
                adapter.setUser(null)
                Batch.Profile.identify(null)
                // With onError null, a failed restore has no handling here; only success reloads
                // subscriptions.
                Fenteno.restoreAllProducts(
                    onError = null,
                    onSuccess = { plan ->
                        onPurchaseRestored(plan)
                    }
                )
            }
            is UiState.Error ->{
                showLoading(false)
                ErrorMessages.showError(requireActivity(),requireView(),state.throwable)
            }
            else -> {}
        }
    }

    /**
     * Success is applied only when its data is a UserEntity; other payloads are ignored. Error
     * shows the list with no user.
     */
    private fun handleUserState(state: UiState<*>) {
        when (state) {
            is UiState.Success<*> -> {
                (state.data as? UserEntity)?.let { user ->
                    Log.v("ESLOG", ">>> getUSer -> ${user.id} ${user.email}")
                    Analytics.setUser(user)
                    adapter.setUser(user)
                }
            }

            is UiState.Error -> {
                adapter.setUser(null)
            }
            else -> {}
        }
    }


    /**
     * The restored plan is not read; the restore only triggers a subscription reload followed by a
     * list refresh.
     */
    private fun onPurchaseRestored(plan: PLYPlan?) {
        Log.v("ESLOG", ">>> fenteno : restored")
        PaywallState.loadSubscriptions {
            onPurchaseLedUpdated()
        }
    }

    private fun onPurchaseLedUpdated() {
        Log.v("ESLOG", ">>> fenteno : LED ok ")
        adapter.setUser(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = RecyclerSectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs on every resume, so the user and subscriptions are refetched each time. The binding is
     * valid here because the view already exists.
     */
    override fun onResume() {
        super.onResume()
        Log.v("ESLOG","ACCOUNT RESUMED")
        viewModel.loadUser()
        PaywallState.loadSubscriptions {
            adapter.setUser(null)
        }
        LoyaltyDebugManager.showBanner(requireContext(), "ACCOUNT", binding.includedSection)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.v("ESLOG","ACCOUNT CREATED")
        // The adapter must be attached before the flows start delivering states to it.
        setupRecyclerView()
        observeUserState()
    }
}
