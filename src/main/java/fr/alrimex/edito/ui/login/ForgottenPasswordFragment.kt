/*
 * Runs a forgotten-password screen that checks an email locally and passes valid input to the
 * reset view model. onViewCreated wires the toolbar and button, starts collectors tied to the view
 * lifecycle, and calls requestCode when the feature flag is on. The binding exists only between
 * onCreateView and onDestroyView.
 */
package fr.alrimex.edito.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.PatternsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.findNavController
import auth.ResetPasswordViewModel
import base.BaseFragment
import app.binding.FormScreenBinding2
import session.FeatureFlags
import fr.alrimex.edito.R
import fr.alrimex.edito.logic.user.entity.UserEntity
import kotlinx.coroutines.launch
import outcome.UiState
import outcome.UiState2
import ads.KeyboardHelper
import ads.ErrorMessages

class ForgottenPasswordFragment : BaseFragment() {

    private var _binding : FormScreenBinding2? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only touch it while the view
     * exists.
     */
    private val binding get() = _binding!!
    private val viewModel : ResetPasswordViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FormScreenBinding2.inflate(inflater,container,false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()
        observeState()

        if (FeatureFlags.isEnabled())
            viewModel.requestCode()
    }

    private fun validateAndSubmit() {
        try {
            val text = binding.input.text.toString()
            // Clears any earlier error first, so corrected input no longer shows the old message.
            binding.inputLayout.error = null
            when {
                text.isBlank() -> {
                    binding.inputLayout.error = getString(R.string.emptyEmailError)
                    // Removes the error icon and shows only the text.
                    binding.inputLayout.errorIconDrawable = null
                }
                // Input such as "abc" with no @ fails this pattern and never reaches the view
                // model.
                !PatternsCompat.EMAIL_ADDRESS.matcher(text).matches() -> {
                    binding.inputLayout.error = getString(R.string.invalidEmailError)
                    binding.inputLayout.errorIconDrawable = null
                }
                else -> {
                    viewModel.resetPassword(text)
                }
            }
        } catch (e : Exception){
            // Failures while submitting are silently ignored
        }
    }

    private fun setupListeners() {
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        binding.button.setOnClickListener {
            validateAndSubmit()
        }
    }

    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least started.
            whenStarted {
                // Each collector gets its own coroutine because collect suspends until its flow
                // ends, which would block the second collector.
                launch {
                    viewModel.stateFlow2.collect { state ->
                        when (state) {
                            is UiState2.Loading -> {}
                            is UiState2.Success -> {
                                // This flow shows no spinner on Loading, but a success still hides
                                // it.
                                showLoading(false)
                                val user = state.data.second as UserEntity
                                binding.input.setText(user.email)
                            }
                            else -> {}
                        }
                    }
                }
                launch {
                    viewModel.stateFlow.collect { state ->
                        when (state) {
                            is UiState.Loading -> showLoading(true)
                            is UiState.Success -> {
                                showLoading(false)
                                KeyboardHelper.hideKeyboard(requireActivity())
                                // The next screen depends on the host activity: the dashboard
                                // inside LoginDispatcherActivity, otherwise the deep-link login
                                // screen.
                                if (activity is LoginDispatcherActivity) findNavController().navigate(R.id.dashSWFragment)
                                else findNavController().navigate(R.id.loginViaDeepLinkFRagment)
                            }
                            is UiState.Failure -> {
                                showLoading(false)
                                ErrorMessages.showError(requireActivity(),requireView(),state.error)
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }
}
