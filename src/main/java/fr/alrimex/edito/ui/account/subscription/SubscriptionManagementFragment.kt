/*
 * Shows a subscription management screen whose single button either opens a web page or places a
 * phone call, with the texts and the choice taken from a SubscriptionViewModel shared with the
 * host activity. onViewCreated fills the message and button from the view model, then
 * setupListeners wires the toolbar back arrow and the button's click. The button's label comes
 * from buttonLabel(), while its click action is picked separately from managementUrl(): a non-null
 * URL opens a web view, otherwise CALL_PHONE is checked before dialing. The binding is usable only
 * between onCreateView and onDestroyView.
 */
package fr.alrimex.edito.ui.account.subscription

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import ads.AppNavigator
import ads.SupportInfoHelper
import fr.alrimex.edito.logic.user.entity.UserEntity
import app.account.UserRepository
import app.binding.ToolbarScreenBinding
import app.resources2.ArticleColorRes
import app.resources2.ServiceLocator
import subscriptionmodel.SubscriptionViewModel
import base.BaseFragment

/**
 * Fragment de gestion d'abonnement avec gestion des permissions d'appel
 */
class SubscriptionManagementFragment : BaseFragment() {

    companion object

    private var binding: ToolbarScreenBinding? = null
    /**
     * Scoped to the activity, so every fragment of the same activity reads the same view model
     * instance.
     */
    private val viewModel: SubscriptionViewModel by activityViewModels()
    /**
     * Resolved once, on first read; if the view model has no number, that read throws
     * IllegalStateException, which happens in onViewCreated when buttonLabel() is null, or later
     * in callPhone.
     */
    private val phoneNumber: String by lazy {
        viewModel.phoneNumber() ?: throw IllegalStateException()
    }
    /**
     * Fetched from ServiceLocator on first use, which is a button click when managementUrl() is
     * non-null.
     */
    private val fentenoManager: UserRepository by lazy {
        ServiceLocator.userRepository()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ToolbarScreenBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed; any binding!! access
        // after this point throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Despite its name this holds the button label: non-null shows that label with no icon,
        // null shows the phone number with a phone icon.
        val actionUrl = viewModel.buttonLabel()
        if (actionUrl != null) {
            // Libellé fourni - bouton sans icône
            viewModel.infoText()?.let { infoText -> binding!!.message.text = infoText }
            binding!!.button.text = actionUrl
            binding!!.button.icon = null
        } else {
            // Mode téléphone - bouton avec numéro et icône
            viewModel.infoText()?.let { infoText -> binding!!.message.text = infoText }
            binding!!.button.text = phoneNumber
            val contactIcon = requireContext().getDrawable(ArticleColorRes.phoneIcon)
            binding!!.button.icon = contactIcon
        }
        setupListeners()
    }

    private fun setupListeners() {
        binding!!.let { b ->
            b.toolbar.setNavigationOnClickListener { onBackClicked() }
            
            // Chosen independently of the label branch in onViewCreated, so the shown label and
            // the click action come from two different view-model values.
            val actionUrl = viewModel.managementUrl()
            if (actionUrl != null) {
                b.button.setOnClickListener { onSubscribeClicked(actionUrl, b) }
            } else {
                b.button.setOnClickListener { onCallPermissionClick() }
            }
        }
    }

    /**
     * When the permission is missing, this click only sends the request with code 1 and places no
     * call; when it is already granted the call starts at once.
     */
    private fun onCallPermissionClick() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CALL_PHONE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // If the fragment is detached, activity is null and nothing is requested.
            activity?.let { a ->
                ActivityCompat.requestPermissions(
                    a,
                    arrayOf(Manifest.permission.CALL_PHONE),
                    1
                )
            }
        } else {
            callPhone()
        }
    }

    /**
     * Logged in, the user update runs and its success appends the returned user's fields, while an
     * error falls back to the debug-only URL; logged out, that same debug-only URL opens without
     * any network call, e.g. url U becomes U?infodebug= followed by the support body built for a
     * null user.
     */
    private fun onSubscribeClicked(url: String, b: ToolbarScreenBinding) {
        if (fentenoManager.isLoggedIn()) {
            // Utilisateur connecté : redirige vers l'URL avec les infos utilisateur
            fentenoManager.updateNewsletter(
                subscribed = false,
                onLoading = { doNothing() },
                onSuccess = { user -> openUrlWithUser(b, url, user) },
                onError = { e -> openWebFallback(b, url, e) }
            )
        } else {
            // Utilisateur non connecté : redirige directement sans fetch
            val urlWithDebug = url + "?infodebug=${SupportInfoHelper.buildSupportBody(null)}"
            AppNavigator.openWebViewWithTitle(
                context = requireContext(),
                title = "",
                url = urlWithDebug
            )
        }
    }

    /**
     * Called from the success callback with the returned user; the query carries that user's
     * names, email and support body.
     */
    private fun openUrlWithUser(
        b: ToolbarScreenBinding,
        url: String,
        user: UserEntity
    ) {
        // Values are inserted without URL encoding. A missing first name becomes an empty string,
        // e.g. "?firstname=&lastname=&email=...".
        val finalUrl = "$url?firstname=${user.firstName ?: ""}&lastname=${user.lastName ?: ""}&email=${user.email}&infodebug=${SupportInfoHelper.buildSupportBody(user)}"
        AppNavigator.openWebViewWithTitle(
            context = requireContext(),
            title = "",
            url = finalUrl
        )
    }

    /**
     * Used on update failure; the error is not shown, and the URL gets the same null-user support
     * body as the logged-out path.
     */
    private fun openWebFallback(b: ToolbarScreenBinding, url: String, e: Throwable) {
        val urlWithDebug = url + "?infodebug=${SupportInfoHelper.buildSupportBody(null)}"
        AppNavigator.openWebViewWithTitle(
            context = requireContext(),
            title = "",
            url = urlWithDebug
        )
    }

    /**
     * Passed as onLoading, so no progress indicator is shown while the update runs.
     */
    private fun doNothing() {
        // no-op
    }

    private fun onBackClicked() {
        activity?.finish()
    }

    /**
     * ACTION_CALL dials directly rather than opening the dialer, and is reached only after
     * CALL_PHONE was found granted.
     */
    private fun callPhone() {
        val intent = Intent(Intent.ACTION_CALL).apply {
            data = Uri.parse("tel:$phoneNumber")
        }
        startActivity(intent)
    }
}
