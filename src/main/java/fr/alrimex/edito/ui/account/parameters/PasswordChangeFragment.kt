/*
 * One input and a button. A tap sends the input text as the new password through updateProfile. On
 * success, a dialog confirms the change and its OK button navigates back. On error, the message is
 * shown over this view.
 */
package fr.alrimex.edito.ui.account.parameters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import ads.DialogHelper
import ads.ErrorMessages
import app.binding.PasswordChangeBinding
import app.resources2.ServiceLocator
import base.BaseFragment
import fr.alrimex.edito.R

/**
 * The parameters' password change: the new password, sent with the profile update.
 */
class PasswordChangeFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PasswordChangeBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        binding.button.setOnClickListener {
            // The text goes exactly as typed, including when it is empty.
            ServiceLocator.userRepository().updateProfile(password = binding.input.text.toString(),
                onLoading = {},
                onSuccess = { onPasswordChanged() },
                onError = { ErrorMessages.showError(requireActivity(), requireView(), it) })
        }
        return binding.root
    }

    private fun onPasswordChanged() {
        // Navigation waits for the dialog's button, so the confirmation is seen before the screen
        // closes.
        DialogHelper.showDialog(requireContext(), getString(R.string.password_change_title), getString(R.string.password_change_done), getString(android.R.string.ok)) {
            findNavController().navigateUp()
        }
    }
}
