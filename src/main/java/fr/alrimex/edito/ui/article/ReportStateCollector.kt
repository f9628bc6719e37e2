/*
 * Drives the comment form through a report request: Loading swaps the form for a progress bar, and
 * either outcome swaps them back before showing a long toast.
 */
package fr.alrimex.edito.ui.article

import android.view.View
import android.widget.Toast
import ads.KeyboardHelper
import kotlinx.coroutines.flow.FlowCollector
import app.resources2.StringRes
import outcome.UiState

internal class ReportStateCollector(private val activity: ArticleActivity) : FlowCollector<UiState<String>> {
    override suspend fun emit(value: UiState<String>) {
        handleReportState(value)
    }

    private fun handleReportState(state: UiState<String>) {
        when (state) {
            UiState.Idle -> Unit
            UiState.Loading -> {
                activity.binding.formContainer.visibility = View.GONE
                activity.binding.progressBar.visibility = View.VISIBLE
            }

            is UiState.Success -> {
                activity.binding.formContainer.visibility = View.VISIBLE
                activity.binding.progressBar.visibility = View.GONE
                // Only success clears the input and hides the keyboard, so after a failure the
                // typed text remains.
                activity.binding.commentInput.text?.clear()
                KeyboardHelper.hideKeyboard(activity)
                // The toast text is the success payload string itself.
                Toast.makeText(activity, state.data, Toast.LENGTH_LONG).show()
            }

            is UiState.Failure -> {
                activity.binding.formContainer.visibility = View.VISIBLE
                activity.binding.progressBar.visibility = View.GONE
                // Prefers the exception's message; a null message falls back to the generic error
                // resource string.
                Toast.makeText(
                    activity,
                    state.throwable.message ?: activity.getString(StringRes.genericError),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
