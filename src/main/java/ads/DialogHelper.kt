/*
 * Shows two kinds of alert dialog: a one-button notice that back and outside taps cannot dismiss
 * and that runs onClick when pressed, and a confirm dialog.
 */
package ads

import android.content.Context
import androidx.appcompat.app.AlertDialog

object DialogHelper {
    fun showDialog(context: Context, title: String, message: String, button: String, onClick: () -> Unit = {}) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(button) { _, _ -> onClick() }
            .show()
    }

    /**
     * Unlike showDialog, this one stays cancelable, so closing it without a button, or with
     * cancel, runs nothing.
     */
    fun showConfirmDialog(context: Context, title: String, message: String, confirm: String, cancel: String, onConfirm: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(confirm) { _, _ -> onConfirm() }
            .setNegativeButton(cancel, null)
            .show()
    }
}
