package fr.alrimex.edito.ui.login

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ads.DialogHelper
import ads.ErrorMessages.getErrorMessage
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.SettingsFormBinding
import app.resources2.StringRes
import auth.LoginViewModel
import androidx.core.util.PatternsCompat
import kotlinx.coroutines.launch
import outcome.UiState
import base.BaseFragment

class RegisterFragment : BaseFragment() {

    private var _binding: SettingsFormBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val viewModel: LoginViewModel by viewModels()

    /**
     * Called to create the view hierarchy associated with the fragment.
     *
     * @param inflater The LayoutInflater object that can be used to inflate views.
     * @param container The parent view that the fragment's UI should be attached to.
     * @param savedInstanceState If the fragment is being re-created from a previous saved state, this is the state.
     * @return The View for the fragment's UI.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): View {
        _binding = SettingsFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Called when the fragment's view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not hold the destroyed view hierarchy while it sits on the
        // back stack.
        _binding = null
    }

    /**
     * Called immediately after onCreateView has returned.
     *
     * @param view The View returned by onCreateView.
     * @param savedInstanceState If the fragment is being re-created from a previous saved state, this is the state.
     */
    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Texts are filled before the collector starts so a state emitted right away finds the
        // labels ready.
        populateTexts()
        bindListeners()
        observeRegisterState()
    }

    /**
     * Populates the text views with data from the view model.
     */
    private fun populateTexts() {
        binding.labelThree.text = HtmlCompat.fromHtml(getString(StringRes.legalPrefix, getString(StringRes.legalLink)), HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.labelOne.text = HtmlCompat.fromHtml(getString(StringRes.emailInfo, viewModel.email), HtmlCompat.FROM_HTML_MODE_COMPACT)
        // Needed for links in the HTML text to respond to taps; fromHtml alone only styles them.
        binding.labelOne.movementMethod = LinkMovementMethod.getInstance()
        // The placeholder is replaced after getString, so the resource itself must contain the
        // literal "%URL_DATA%" token.
        binding.titleLabel.text = HtmlCompat.fromHtml(getString(StringRes.urlInfo).replace("%URL_DATA%", viewModel.password), HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.titleLabel.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Observes registration state changes and handles UI actions.
     */
    private fun observeRegisterState() {
        // Tied to the view lifecycle, so collection stops in onDestroyView before the binding is
        // cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect { state ->
                android.util.Log.v("LOG-LOG", ">>>> COLLECTOR REGISTER")
                when (state) {
                    is UiState.Success<*> -> {
                        android.util.Log.v("LOG-LOG", ">>>> COLLECTOR REGISTER SUCCESS")
                        // The collector can run while the fragment is detached; the null check
                        // keeps the cast from reading a missing activity.
                        if(activity != null) {
                            android.util.Log.v("LOG-LOG", "ART SUM : " + ((activity as? LoginDispatcherActivity)?.getBookmarkArticleSummary()?.title ?: ""))
                            android.util.Log.v("LOG-LOG", "ART ENT : " + ((activity as? LoginDispatcherActivity)?.getBookmarkArticle()?.title ?: ""))
                        }

                        // Navigation waits for the dialog button, so the user sees the
                        // confirmation before leaving.
                        DialogHelper.showDialog(
                            requireContext(),
                            getString(StringRes.dialogTitle),
                            getString(StringRes.dialogMessage),
                            getString(StringRes.dialogButton)) {
                            navigateToLogin()
                        }
                    }
                    is UiState.Failure -> {
                        android.util.Log.v("LOG-LOG", ">>>> COLLECTOR REGISTER ERROR")
                        // The exception is mapped to a user-facing message and shown in the footer
                        // label.
                        showErrorMessage(state.throwable.getErrorMessage(requireContext()))
                    }
                    else -> {
                        android.util.Log.v("LOG-LOG", ">>>> COLLECTOR REGISTER ELSE")
                    }
                }
            }
        }
    }

    /**
     * Binds listeners to the register button and other UI elements.
     */
    private fun bindListeners() {
        binding.toolbar.setNavigationOnClickListener { navigateBack() }
        binding.saveButton.setOnClickListener { onRegisterClicked() }
    }

    /**
     * Handles the click event for the register button.
     */
    private fun onRegisterClicked() {
        // A footer message from an earlier attempt is cleared before the new validation runs.
        hideErrorMessage()
        try {
            val email = binding.editOne.text.toString()
            val password = binding.editThree.text.toString()
            val confirmPassword = binding.editTwo.text.toString()
            val newsletterConsent = binding.checkBoxTwo.isChecked
            val termsAccepted = binding.checkBox.isChecked

            // All field errors are reset first so that only the first failing check below is
            // shown.
            binding.inputLayoutOne.error = null
            binding.inputLayoutThree.error = null
            binding.inputLayoutTwo.error = null
            binding.checkBoxTwo.error = null
            binding.checkBox.error = null
            binding.labelThree.visibility = android.view.View.VISIBLE
            binding.labelOne.visibility = android.view.View.VISIBLE

            // Checks run in on-screen order and stop at the first failure, so one error shows at a
            // time.
            if (email.isBlank()) {
                binding.inputLayoutOne.error = getString(StringRes.emailEmpty)
                // Removes the end icon so the error text does not cover the field's own end icon.
                binding.inputLayoutOne.setErrorIconDrawable(null)
                return
            }
            if (!PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
                binding.inputLayoutOne.error = getString(StringRes.emailInvalid)
                binding.inputLayoutOne.setErrorIconDrawable(null)
                return
            }
            if (password.isBlank()) {
                binding.inputLayoutThree.error = getString(StringRes.passwordEmpty)
                binding.inputLayoutThree.setErrorIconDrawable(null)
                return
            }
            if (confirmPassword.isBlank()) {
                binding.inputLayoutTwo.error = getString(StringRes.confirmPasswordEmpty)
                binding.inputLayoutTwo.setErrorIconDrawable(null)
                return
            }
            // Compared only after both fields are known non-blank; a mismatch is reported on the
            // confirmation field.
            if (password != confirmPassword) {
                binding.inputLayoutTwo.error = getString(StringRes.passwordMismatch)
                binding.inputLayoutTwo.setErrorIconDrawable(null)
                return
            }
            // Registration is sent only after every field check and the terms box pass; the
            // newsletter box is optional.
            if (!termsAccepted) {
                binding.checkBox.error = getString(StringRes.termsNotAccepted)
                return
            } else {
                viewModel.register(email, password, confirmPassword, newsletterConsent)
            }
        } catch (e: Exception) {
            // Any exception thrown while reading fields or starting registration ends up as one
            // generic footer message.
            showErrorMessage(getString(StringRes.genericError))
        }
    }

    /**
     * Navigates back when the navigation icon is clicked.
     */
    private fun navigateBack() {
        findNavController().navigateUp()
    }

    /**
     * Hides the footer label for error messages.
     */
    private fun hideErrorMessage() {
        val label = binding.footerLabel
        label.visibility = View.GONE
        label.text = ""
    }

    /**
     * Displays an error message in the footer label and scrolls to the top of the view.
     *
     * @param message The error message to display.
     */
    private fun showErrorMessage(message: String) {
        val label = binding.footerLabel
        label.visibility = View.VISIBLE
        label.text = message
        // Scrolls to the top so the message stays visible after a submit from lower in the form.
        binding.scrollView.smoothScrollTo(0, 0)
    }

    /**
     * Navigates to the login fragment.
     */
    private fun navigateToLogin() {
        // The email and password are read from the fields again when the dialog closes, so edits
        // made meanwhile are carried over.
        val action = RegisterFragmentDirections.toLoginFragment(
            binding.editOne.text.toString(),
            binding.editThree.text.toString()
        )
        findNavController().navigate(action)
    }
}
