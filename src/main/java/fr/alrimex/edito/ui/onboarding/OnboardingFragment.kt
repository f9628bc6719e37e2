/*
 * Walks the user from a continue button through a consent notice, a coarse location request and,
 * from Android 13, a notification request, then opens home and the login dispatcher and finishes
 * the activity. A consent listener registered while the view exists resumes the chain when the
 * notice or preferences are hidden. Permission results are not inspected: grant and denial both
 * move on to the next step.
 */
package fr.alrimex.edito.ui.onboarding

import android.Manifest
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ads.AppNavigator
import app.binding.NestedCardBinding
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import io.didomi.sdk.Didomi
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.HideNoticeEvent
import io.didomi.sdk.events.HidePreferencesEvent
import preferences.FontScale
import base.BaseFragment

class OnboardingFragment : BaseFragment() {
    private var _binding: NestedCardBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView assigns _binding.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * Launchers are registered at construction because the Activity Result API requires
     * registration before the fragment is created; each callback receives whether the permission
     * was granted.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { onLocationPermissionResult(it) }

    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { onNotificationPermissionResult(it) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = NestedCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addDidomiListener()
        setupClickListeners()
    }

    /**
     * Keeps the exact listener instance so onDestroyView can remove it from the SDK singleton.
     */
    private var didomiListener: EventListener? = null

    override fun onDestroyView() {
        // Removing the listener stops a later notice dismissal from restarting the permission
        // chain for this destroyed view.
        didomiListener?.let { Didomi.getInstance().removeEventListener(it) }
        didomiListener = null
        super.onDestroyView()
    }

    private fun addDidomiListener() {
        val didomi = Didomi.getInstance()

        val listener = object : EventListener() {
            override fun hideNotice(event: HideNoticeEvent) {
                try {
                    onConsentDismissed()
                } catch (e: Exception) {
                }
            }

            override fun hidePreferences(event: HidePreferencesEvent) {
                try {
                    onConsentDismissed()
                } catch (e: Exception) {
                }
            }
        }
        didomiListener = listener
        didomi.addEventListener(listener)
    }

    /**
     * Reached from both listener callbacks, once the notice or preference screen is hidden.
     */
    private fun onConsentDismissed() {
        requestLocationPermission()
    }

    private fun setupClickListeners() {
        binding.actionButton.setOnClickListener { onContinueClicked(it) }
    }

    private fun onContinueClicked(view: View) {
        val didomi = Didomi.getInstance()
        // When the SDK is ready and its notice is showing, neither branch runs and the listener
        // continues the flow after dismissal.
        didomi.setupUI(requireActivity())

        // Example: not ready starts permissions at once; ready with no visible notice starts them
        // at once; ready with a visible notice waits.
        if (! didomi.isReady) {
            requestLocationPermission()
        } else if(! didomi.isNoticeVisible) {
            requestLocationPermission()
        }
    }

    /**
     * The grant flag is not read, so a denied location request still proceeds to the notification
     * step.
     */
    private fun onLocationPermissionResult(result: Boolean) {
        requestNotificationPermission()
    }

    /**
     * The grant flag is not read, so onboarding finishes whether notifications were allowed or
     * not.
     */
    private fun onNotificationPermissionResult(result: Boolean) {
        finishOnboarding()
    }

    private fun finishOnboarding() {
        // Both screens are started from this fragment's context before the onboarding flag is
        // stored and the hosting activity closes.
        AppNavigator.openHome(requireContext())
        AppNavigator.openLoginDispatcher(requireContext(), false, true)

        FontScale.setOnboardingDone(true)

        // activity is null if the fragment is detached, in which case nothing is finished.
        activity?.finish()
    }

    private fun requestLocationPermission() {
        val permission = Manifest.permission.ACCESS_COARSE_LOCATION

        // An already granted permission skips the system dialog and goes straight to the
        // notification step.
        if(ContextCompat.checkSelfPermission(requireContext(), permission) == PERMISSION_GRANTED) {
            requestNotificationPermission()
        } else {
            locationPermissionLauncher.launch(permission)
        }
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so earlier
        // versions finish directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permission = Manifest.permission.POST_NOTIFICATIONS
            val granted = ContextCompat.checkSelfPermission(
                requireContext(),
                permission
            ) == PERMISSION_GRANTED
            if (granted) {
                finishOnboarding()
            } else {
                notificationPermissionLauncher.launch(permission)
            }
        } else {
            finishOnboarding()
        }
    }
}
