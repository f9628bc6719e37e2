/*
 * Lets the user edit a profile (email, pseudo, last and first name, title and birth date) and send
 * an account request from a separate button. Once the view exists, the fragment wires its buttons,
 * starts collecting two view-model flows and then asks the view model to load the profile. The
 * profile flow fills the form, and when its payload flag is set it shows a popup after an update.
 * The shared Calendar holds the birth date: it is set from the loaded profile or the date picker,
 * shown as "dd-MM-yyyy" text on the date button, and that text is parsed back on save. A
 * successful account request, or confirming the last-step dialog, finishes the host activity.
 */
package fr.alrimex.edito.ui.account.parameters

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import session.FeatureFlags
import app.binding.ToolbarFormBinding
import fr.alrimex.edito.core.rest.exception.KnownRestException
import fr.alrimex.edito.logic.user.entity.UserEntity
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import app.resources2.StringRes
import resources.ThemeIds
import app.resources2.ViewIds
import outcome.UiState2
import ads.AppNavigator
import ads.DialogHelper
import ads.DateFormatter
import ads.ErrorMessages
import viewmodel.ProfileViewModel

class ParametersModifyProfileFragment : BaseFragment() {

    // --- ViewBinding ---
    private var _binding: ToolbarFormBinding? = null
    /**
     * Non-null view of the binding; it throws if read before onCreateView has assigned it.
     */
    private val binding get() = _binding!!

    // --- ViewModel ---
    private val viewModel: ProfileViewModel by viewModels()

    // --- Calendar ---
    private val calendar: Calendar = Calendar.getInstance()

    /**
     * Kept as one listener instance so every DatePickerDialog reports into the same Calendar.
     */
    private val dateSetListener =
        DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            onDateSet(view, year, month, dayOfMonth)
        }

    private fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // The picker's month is zero-based like Calendar.MONTH, so it is stored unchanged (March
        // arrives as 2).
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = dayOfMonth

        // The button text becomes the only record of the chosen date, and onSaveClick parses it
        // back with the same pattern.
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.FRANCE)

        binding.firstButton.text = sdf.format(calendar.time)
    }

    /**
     * The dialog opens on the Calendar's current date, which is either the loaded birthday, the
     * last pick or today.
     */
    private fun showDatePicker() {
        val datePicker = DatePickerDialog(
            requireContext(),
            ThemeIds.datePickerTheme,
            dateSetListener,
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
        // Caps selection at the current instant, so future birth dates cannot be picked.
        datePicker.datePicker.maxDate = Instant.now().toEpochMilli()

        datePicker.show()
    }

    // ------------------------------------------
    // Fragment lifecycle
    // ------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ToolbarFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners and collectors are set up before loadProfile, so the first emitted state
        // already has a collector.
        setupListeners()
        observeViewModel()
        viewModel.loadProfile()

    }

    // ------------------------------------------
    // UI listeners
    // ------------------------------------------
    private fun setupListeners() {
        binding.apply {

            toolbar.setNavigationOnClickListener { navigateUp(it) }

            // Date picker
            firstButton.setOnClickListener { onDateFieldClick(it) }

            // Save button
            thirdButton.setOnClickListener { onSaveClick(this, it) }

            secondButton.setOnClickListener { onActionButtonClick(it) }
        }
    }


    // --- Handlers ---
    private fun navigateUp(view: View) {
        findNavController().navigateUp()
    }

    private fun onDateFieldClick(view: View) {
        showDatePicker()
    }

    private fun onSaveClick(binding: ToolbarFormBinding, view: View) {
        val currentUser = FeatureFlags.currentUser()

        // Blocks saving when the stored user has an empty pseudo, the email field is blank and the
        // pseudo field is filled, and shows an alert asking for an email instead.
        if (currentUser?.pseudo == "" &&
            binding.firstInput.text.toString() == "" &&
            binding.fourthInput.text.toString() != ""
        ) {
            AlertDialog.Builder(requireContext())
                .setMessage("Pour valider ce formulaire, vous devez obligatoirement renseigner un email")
                .setPositiveButton(android.R.string.ok, null)
                .create()
                .show()
            return
        }

        // The placeholder text means no date was chosen; any text that fails to parse also yields
        // null rather than aborting the save.
        val birthdate: LocalDate? =
            if (binding.firstButton.text == getString(StringRes.birthDatePlaceholder)) {
                null
            } else {
                try {
                    DateFormatter.parse(binding.firstButton.text, "dd-MM-yyyy")
                } catch (ignored: Exception) {
                    null
                }
            }

        // Maps the checked toggle to the title string; with no button checked the title is sent as
        // null.
        val title = when (binding.toggleGroup.checkedButtonId) {
            ViewIds.titleMrsButton -> "Mme"
            ViewIds.titleMrButton -> "M."
            else -> null
        }

        // Arguments are read straight from the fields as handleUiState filled them: fourthInput
        // holds the pseudo, secondInput the last name, thirdInput the first name and firstInput
        // the email, with two fixed nulls before the birth date.
        viewModel.updateProfile(
            binding.fourthInput.text.toString(),
            title,
            binding.secondInput.text.toString(),
            binding.thirdInput.text.toString(),
            binding.firstInput.text.toString(),
            null, null,
            birthdate
        )
    }

    private fun onActionButtonClick(view: View) {
        viewModel.sendAccountRequest()
    }


    // ------------------------------------------
    // Observe ViewModel flows
    // ------------------------------------------
    private fun observeViewModel() {

        // Scoped to the view lifecycle, so both collectors are cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {

            // Collection runs only while the fragment is at least started and is suspended
            // otherwise.
            this@ParametersModifyProfileFragment.whenStarted {

                // --- Profile state ---
                launch {
                    viewModel.profileState.collect { state ->
                        handleUiState(state)
                    }
                }

                // --- Account request state ---
                launch {
                    viewModel.accountRequestState.collect { event ->
                        handleEvent(event)
                    }
                }
            }
        }
    }

    // -----------------------------
    // A) Profile state
    // -----------------------------
    private fun handleUiState(state: UiState2<*>) {
        when (state) {

            is UiState2.Loading -> {
                // Clearing focus on the three text fields before new data arrives.
                showLoading(true)

                binding.run {
                    secondInput.clearFocus()
                    thirdInput.clearFocus()
                    fourthInput.clearFocus()
                }
            }

            is UiState2.Success -> {
                showLoading(false)

                // payload: Pair<UserEntity, Boolean>
                val payload = state.data as Pair<*, *>
                // The unchecked casts throw if the Success payload is not a Pair of UserEntity and
                // Boolean.
                val user = payload.first as UserEntity
                val showPseudoDialog = payload.second as Boolean

                binding.apply {

                    // --- Field visibility ---
                    if (user.email != "") {
                        // A user who already has an email gets no editable email field.
                        secondLabel.visibility = View.GONE
                        firstInputLayout.visibility = View.GONE
                    } else {
                        secondLabel.visibility = View.VISIBLE
                        firstInputLayout.visibility = View.VISIBLE
                    }

                    // --- Fill fields ---
                    if (!showPseudoDialog) {
                        // When the flag is set the fields are left as typed, so the values the
                        // user just saved stay in place.
                        toolbar.subtitle = user.email
                        secondInput.setText(user.lastName)
                        thirdInput.setText(user.firstName)
                        fourthInput.setText(user.pseudo)
                        firstInput.setText(user.email)
                    }

                    // --- Birthdate ---
                    if (user.birthday == null) {
                        // The placeholder text doubles as the "no date" marker that onSaveClick
                        // checks.
                        firstButton.text = getString(StringRes.birthDatePlaceholder)
                    } else {
                        // LocalDate months run 1–12 and Calendar months 0–11, so a March birthday
                        // (monthValue 3) is stored as 2.
                        calendar.apply {
                            set(Calendar.YEAR, user.birthday!!.year)
                            set(Calendar.MONTH, user.birthday!!.monthValue - 1)
                            set(Calendar.DAY_OF_MONTH, user.birthday!!.dayOfMonth)
                        }
                        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.FRANCE)
                        binding.firstButton.text = sdf.format(calendar.time)
                    }

                    // --- Title (civilité) ---
                    val title = user.title
                    title?.let {
                        // "Mme" is tested first, so a title containing both strings selects Mrs. A
                        // title matching neither leaves the toggle as it was.
                        if (it.contains("Mme")) {
                            binding.toggleGroup.check(ViewIds.titleMrsButton)
                        } else if (it.contains("M.")) {
                            binding.toggleGroup.check(ViewIds.titleMrButton)
                        }
                    }

                    // --- Popup after update ---
                    if (showPseudoDialog) {
                        // Skipped if the fragment is no longer attached to a context.
                        context?.let { ctx ->
                            if (user.email != "" && user.email == binding.firstInput.text.toString()) {
                                // A plain confirmation is shown only when the saved email is
                                // non-empty and equals the email field. Otherwise the last-step
                                // dialog is shown, and it ends the activity.
                                AlertDialog.Builder(ctx)
                                    .setMessage(StringRes.profileUpdatedMessage)
                                    .setPositiveButton(android.R.string.ok, null)
                                    .create()
                                    .show()
                            } else {
                                showLastStepDialog()
                            }
                        }
                    }
                }
            }

            is UiState2.Failure -> {
                // Loading is stopped before the error is shown, so the indicator does not stay up
                // on failure.
                showLoading(false)
                ErrorMessages.showError(requireActivity(), requireView(), state.error)
            }

            else -> {}
        }
    }


    // ------------------------------------
    // B) Account request state
    // ------------------------------------
    private fun handleEvent(event: UiState2<*>) {

        when (event) {

            is UiState2.Loading -> {
                showLoading(true)
            }

            is UiState2.Success -> {
                // The payload may be null. A null or blank message leaves the dialog with only its
                // title.
                val message = event.data as String?
                showLoading(false)

                AlertDialog.Builder(requireContext())
                    .setTitle(StringRes.accountRequestDoneTitle)
                    .apply {
                        if (!message.isNullOrBlank()) setMessage(message)
                    }
                    .setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener { onDialogDismissed(it) }
                    .setCancelable(false)
                    .create()
                    .show()
            }

            is UiState2.Failure -> {
                showLoading(false)
                // Under the bypass flag, an UNAUTHORIZED REST error sends the user to subscription
                // management and closes the activity. The generic error message is then skipped.
                if (FeatureFlags.appShouldBypassSubscription()) {
                    if (event.error is KnownRestException) {
                        if ((event.error as KnownRestException).knownError ==
                            KnownRestException.KnownError.UNAUTHORIZED
                        ) {
                            AppNavigator.openSubscriptionManagement(requireContext())
                            activity?.finish()
                            return
                        }
                    }
                }
                // Any other failure, or any failure without the flag, goes to the shared error
                // display.
                ErrorMessages.showError(requireActivity(), requireView(), event.error)
            }

            else -> {}
        }
    }


    // -------------------------
    // Utility UI helpers
    // -------------------------

    private fun onDialogDismissed(dialog: DialogInterface) {
        // Attached as the dismiss listener of the non-cancelable success dialog, so pressing OK is
        // the only way out, and doing so closes the activity. activity may be null here, in which
        // case nothing happens.
        activity?.finish()
    }

    /**
     * Its button callback finishes the activity, and the profile popup falls back to this dialog
     * when the email does not match.
     */
    private fun showLastStepDialog() {
        val context = requireContext()
        DialogHelper.showDialog(
            context,
            "Dernière étape",
            "Vous allez recevoir un email pour valider votre adresse email.",
            "Ok",
        ) {
            finishActivity()
        }
    }

    /**
     * Uses requireActivity, so it throws if the fragment has already been detached when the
     * callback fires.
     */
    private fun finishActivity() {
        requireActivity().finish()
    }
}
