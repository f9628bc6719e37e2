/*
 * Runs the entry screen of the login flow. It shows or hides the Google, Facebook and web-view
 * login buttons from remote configuration, fills the legal and footer texts, and can send the user
 * straight on to the login fragment. Google results come back through an activity-result launcher
 * and Facebook results through a callback on the shared CallbackManager; both pass the provider
 * token to SocialLoginViewModel.loginWithSocial. Host flags (canSkip, blocking, origin,
 * shouldRedirectToLogin) are read by safe cast, so under any other activity they all count as
 * false or null.
 */
package fr.alrimex.edito.ui.login

import android.app.Activity
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.LoginScreenBinding
import app.resources2.ColorRes
import app.resources2.ServiceLocator
import app.resources2.StringRes
import ads.AppNavigator
import ads.ErrorMessages
import auth.SocialLoginViewModel
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import session.FeatureFlags
import app.log.LogTags
import kotlinx.coroutines.launch
import configuration.ConfigurationPresenter
import app.login2.LoginProvider
import analytics.Analytics
import base.BaseFragment

class LoginDispatcherFragment : BaseFragment() {

    private val viewModel: SocialLoginViewModel by viewModels()

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below relies on being
     * called inside that window.
     */
    private var binding: LoginScreenBinding? = null
    private val cpConfig: ConfigurationPresenter
            by lazy { ServiceLocator.configProvider() }
    /**
     * Created once on first use, so the callback registration and logInWithReadPermissions share
     * the same manager.
     */
    private val callbackManager: CallbackManager
            by lazy { CallbackManager.Factory.create() }
    /**
     * Kept on the fragment instance, not the view, so the automatic redirect is not repeated when
     * the view is recreated, for example on coming back from the login fragment.
     */
    private var initialRedirectDone = false

    private lateinit var googleSignInClient: GoogleSignInClient

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment reaches the created state.
     */
    private val signInLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                try {
                    // getResult throws ApiException when sign-in failed. A missing ID token is not
                    // treated as an error: the login call is skipped and nothing is shown.
                    val account = task.getResult(ApiException::class.java)
                    account.idToken?.also {
                        viewModel.loginWithSocial(it, LoginProvider.GOOGLE)
                    }

                } catch (e1: ApiException) {
                    ErrorMessages.showError(requireActivity(), requireView(), e1)
                }
            } else {
                // Logs each extra's value, one per line, to help diagnose the failure; the user
                // only sees the generic error message.
                val causes = result.data?.extras?.keySet()?.joinToString("\n") {
                    result.data?.extras?.get(it).toString()
                }
                LogTags.info("Failed to sign in with google, causes: $causes")
                showErrorMessage()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoginScreenBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        // Unregister the facebook callback
        LoginManager.getInstance().unregisterCallback(callbackManager)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference, because the fragment can outlive its view on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are bound before listeners and state collection. The Google client is built here,
        // so it is ready before any click can read the lateinit field.
        bindViewState()
        bindClickListeners()
        observeState()
        setupGoogleSignIn()
        registerFacebookCallback()
        // Redirection automatique vers le login
        if (!initialRedirectDone) {
            val canRedirectToLogin =
                (this.activity as? LoginDispatcherActivity)?.shouldRedirectToLogin() == true
            // The flag is set only after navigating, so a host that declines keeps the check live
            // for the next view creation.
            if (canRedirectToLogin) {
                val action = LoginFragmentDirections.toLoginFragment(null, null)
                findNavController().navigate(action)
                initialRedirectDone = true
            }
        }
    }

    private fun bindViewState() {
        val b = binding!!

        // When socialConnect is null, the three social buttons keep the visibility set in the
        // layout.
        val socialConnect = cpConfig.socialConnect
        socialConnect?.run {
            b.secondaryButton.visibility =
                if (this.facebookEnabled) View.VISIBLE else View.GONE
            b.primaryButton.visibility =
                if (this.googleEnabled) View.VISIBLE else View.GONE
            b.tertiaryButton.visibility =
                if (this.cplusEnabled) View.VISIBLE else View.GONE
        }

        // The placeholder is replaced before HTML parsing, so the inserted value becomes part of
        // the markup; LinkMovementMethod then makes its links clickable.
        b.titleText.setText(
            HtmlCompat.fromHtml(
                getString(StringRes.login_cgu_text).replace("%URL_CGU%", viewModel.savedEmail),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        )
        b.titleText.movementMethod = LinkMovementMethod.getInstance()

        b.hintText.text = HtmlCompat.fromHtml(
            getString(StringRes.login_data_text).replace("%URL_DATA%", viewModel.savedPassword),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        b.hintText.movementMethod = LinkMovementMethod.getInstance()
        // Exactly one of the skip and close buttons is visible, and both finish the activity.
        val canSkip = (this.activity as? LoginDispatcherActivity)?.canSkip == true
        if (canSkip) {
            b.quaternaryButton.visibility = View.VISIBLE
            b.closeButton.visibility = View.GONE
        } else {
            b.quaternaryButton.visibility = View.GONE
            b.closeButton.visibility = View.VISIBLE
        }

        // A blocking host hides the normal container and shows the panel instead; the beneficiary
        // labels are rewritten only when the host is not blocking and only for that origin.
        val blocking = (this.activity as? LoginDispatcherActivity)?.blocking == true
        if (blocking) {
            b.container.visibility = View.GONE
            b.panel.visibility = View.VISIBLE
        } else {
            b.container.visibility = View.VISIBLE
            b.panel.visibility = View.GONE
            if ((this.activity as? LoginDispatcherActivity)?.origin == "gestion-beneficiaires") {
                if (FeatureFlags.isBeneficiaryFlowEnabled()) {
                    b.labelTwo.text = getString(StringRes.beneficiary_label_two)
                    b.labelOne.text = getString(StringRes.beneficiary_label_one)
                } else {
                    b.labelTwo.text = getString(StringRes.beneficiary_label_two_alt)
                    b.labelOne.text = getString(StringRes.beneficiary_label_one_alt)
                }
            }
        }
        val defaultLineOnboarding = getString(StringRes.login_footer_intro)
        val s = getString(StringRes.login_footer_link)
        // The link text follows a newline after the intro, and the span runs from its first
        // occurrence to the end, so only that tail navigates.
        val text = SpannableString("$defaultLineOnboarding\n$s")
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Each entry point passes its own index to trackClick; this span and actionButton
                // lead to the same login fragment action.
                Analytics.trackClick(1)
                val action = LoginFragmentDirections.toLoginFragment(null, null)
                this@LoginDispatcherFragment.findNavController().navigate(action)

            }
        }, text.indexOf(s), text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        b.footerText.text = text
        b.footerText.setHighlightColor(
            ContextCompat.getColor(
                requireContext(),
                ColorRes.link_highlight
            )
        )
        b.footerText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun registerFacebookCallback() {
        // Handler de la connexion social via facebook une fois la demande authorisée sur le facebook App
        LoginManager.getInstance()
            .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    viewModel.loginWithSocial(result.accessToken.token, LoginProvider.FACEBOOK)
                }

                // Cancelling the Facebook dialog shows nothing to the user.
                override fun onCancel() {}

                override fun onError(error: FacebookException) {
                    showErrorMessage()
                }

            })
    }

    private fun setupGoogleSignIn() {
        // Requesting an ID token with the server client id is what makes account.idToken non-null
        // in the launcher result.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(StringRes.google_server_client_id))
            .requestEmail().build()
        // Build a GoogleSignInClient with the options specified by gso.
        googleSignInClient = GoogleSignIn.getClient(requireContext(), gso)
        // Clears any previously signed-in account, so each launch asks for an account again
        // instead of reusing the last one.
        googleSignInClient.signOut()
    }

    private fun bindClickListeners() {
        val b = binding!!
        b.quaternaryButton.setOnClickListener {
            activity?.finish()
        }

        b.closeButton.setOnClickListener {
            activity?.finish()
        }

        b.actionButton.setOnClickListener {
            Analytics.trackClick(0)
            val action = LoginFragmentDirections.toLoginFragment(null, null)
            findNavController().navigate(action)
        }
        b.primaryButton.setOnClickListener {
            Analytics.trackClick(2)
            val signInIntent = googleSignInClient.signInIntent
            signInLauncher.launch(signInIntent)
        }
        b.secondaryButton.setOnClickListener {
            Analytics.trackClick(3)
            // Goes through facebookButton, so the visible button and the Facebook one share a
            // single login path.
            b.facebookButton.performClick()
        }
        // Open Facebook login dialog
        b.facebookButton.setOnClickListener {
            LoginManager.getInstance()
                .logInWithReadPermissions(
                    this@LoginDispatcherFragment,
                    callbackManager,
                    listOf("email", "public_profile")
                )
        }
        b.tertiaryButton.setOnClickListener {
            Analytics.trackClick(4)
            requireContext().also {
                // The host flags are nullable here; under an activity other than
                // LoginDispatcherActivity, both arguments are null.
                AppNavigator.openWebViewWithTitle(
                    it,
                    getString(StringRes.cplus_login_title),
                    "https://account.newsroom.example/oauth2/authorize?client_id=YOUR_CLIENT_ID&response_type=code&webview=android&external=cplus&redirect_uri=AppRGBEdito://canalplusconnect",
                    (this@LoginDispatcherFragment.activity as? LoginDispatcherActivity)?.forceCodeNL,
                    (this@LoginDispatcherFragment.activity as? LoginDispatcherActivity)?.origin)
            }
            // The activity finishes right after the web view is started, so this screen is not
            // left behind it.
            activity?.finish()
        }
    }

    private fun showErrorMessage() {
        ErrorMessages.showMessage(
            requireActivity(),
            requireView(),
            getString(StringRes.login_error_message)
        )
    }

    private fun observeState() {
        // The fragment is captured here because inside launch, this refers to the coroutine scope;
        // both are handed to LoginStateCollector.
        val ctx = this
        // Tied to viewLifecycleOwner, so collection stops when the view is destroyed and starts
        // again with a new collector on the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect(LoginStateCollector(ctx, this))
        }
    }

}
