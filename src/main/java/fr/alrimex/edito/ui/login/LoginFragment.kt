/*
 * Shows the e-mail login form, prefilled from the navigation arguments, and hands a valid e-mail
 * and password to the view model's login. The binding exists only between onCreateView and
 * onDestroyView. The view model's state is collected in the view lifecycle's scope, so collection
 * stops when the view is destroyed. The form's two text links open the forgotten-password and
 * registration screens.
 */
package fr.alrimex.edito.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.PatternsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.FormScreenBinding
import app.resources2.StringRes
import auth.LoginFragmentArgs
import auth.VerificationViewModel
import base.BaseFragment
import fr.alrimex.edito.R
import kotlinx.coroutines.launch

/**
 * E-mail login; the login state is applied by the same collector as the social logins.
 */
class LoginFragment : BaseFragment() {

    /**
     * Set to null in onDestroyView so the fragment stops holding the destroyed view; binding
     * throws if it is read outside the view's lifetime.
     */
    private var _binding: FormScreenBinding? = null
    private val binding get() = _binding!!
    private val args: LoginFragmentArgs by navArgs()
    private val viewModel: VerificationViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FormScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setTitle(R.string.loginTitle)
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        binding.usernameLabel.setText(R.string.loginEmailLabel)
        binding.passwordLabel.setText(R.string.loginPasswordLabel)
        binding.usernameInput.setText(args.email)
        binding.passwordInput.setText(args.password)
        binding.submitButton.setText(R.string.loginButton)
        binding.submitButton.setOnClickListener { submit() }
        binding.statusText.setText(R.string.forgottenPasswordLink)
        binding.statusText.setOnClickListener { findNavController().navigate(R.id.forgottenPasswordFragment) }
        binding.headerTitle.setText(StringRes.registerLinkLabel)
        binding.headerTitle.setOnClickListener { findNavController().navigate(R.id.registerFragment) }
        // Scoped to the view lifecycle, so the collector stops with the view and a new one starts
        // when onViewCreated runs for a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect(LoginStateCollector(this@LoginFragment, this))
        }
    }

    /**
     * The checks run in order and stop at the first failure, so at most one error shows. Both
     * errors are cleared first so that a corrected field loses its old message. Example: an
     * address without an @ sets the invalid-email error, and login is not called.
     */
    private fun submit() {
        val email = binding.usernameInput.text.toString()
        val password = binding.passwordInput.text.toString()
        binding.usernameLayout.error = null
        binding.passwordLayout.error = null
        when {
            email.isBlank() -> binding.usernameLayout.error = getString(StringRes.emailEmpty)
            !PatternsCompat.EMAIL_ADDRESS.matcher(email).matches() -> binding.usernameLayout.error = getString(StringRes.emailInvalid)
            password.isBlank() -> binding.passwordLayout.error = getString(StringRes.passwordEmpty)
            else -> viewModel.login(email, password)
        }
    }
}
