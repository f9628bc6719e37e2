package fr.alrimex.edito.ui.login

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.binding.AppBarBinding
import app.resources2.StringRes
import base.BaseFragment

class ResetPasswordSuccessFragment : BaseFragment() {

    private var _binding: AppBarBinding? = null
    private val binding get() = _binding!!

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
        _binding = AppBarBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Called when the fragment's view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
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
        // The layout's default texts are kept inside LoginDispatcherActivity; other hosts get the
        // reset-specific texts.
        if (activity !is LoginDispatcherActivity) {
            binding.button.text = getString(StringRes.resetButton)
            binding.text.text = getString(StringRes.resetText)
        }
        binding.toolbar.setNavigationOnClickListener { navigateBack() }
        binding.button.setOnClickListener { onDoneClicked() }
    }

    /**
     * Handles the click event for the done button.
     */
    private fun onDoneClicked() {
        // Done and the toolbar icon do the same thing: both pop this screen.
        findNavController().navigateUp()
    }

    /**
     * Navigates back to the previous fragment when the navigation icon is clicked.
     */
    private fun navigateBack() {
        findNavController().navigateUp()
    }
}
