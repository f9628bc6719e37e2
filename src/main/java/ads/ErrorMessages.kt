/*
 * A Throwable is turned into a user-facing message and shown in a long Snackbar. Known REST errors
 * prefer the server's own text and otherwise use a localized message per error code. Unknown REST
 * errors are mapped by their ErrorType, and any other throwable gets the generic unknown-error
 * text. Both show methods hide the keyboard before displaying.
 */
package ads

import android.app.Activity
import android.content.Context
import android.view.View
import app.resources2.StringRes
import com.google.android.material.snackbar.Snackbar
import fr.alrimex.edito.core.rest.exception.KnownRestException
import fr.alrimex.edito.core.rest.exception.KnownRestException.KnownError
import fr.alrimex.edito.core.rest.exception.UnKnownRestException
import app.error.ErrorType

object ErrorMessages {
    fun messageFor(throwable: Throwable, context: Context): String = throwable.getErrorMessage(context)

    /**
     * This extension is a member of the object, so outside callers need the object in scope;
     * messageFor gives a plain entry point.
     */
    fun Throwable.getErrorMessage(context: Context): String {
        return when (this) {
            is KnownRestException -> {
                // A non-empty server message wins even when a specific knownError is set. For
                // example, UNAUTHORIZED with server text shows the server text.
                if (!serverMessage.isNullOrEmpty()) {
                    serverMessage!!
                } else {
                    when (knownError) {
                        KnownError.UNKNOWN -> context.getString(StringRes.errorUnknown)
                        KnownError.TOO_MUCH_DEVICES -> context.getString(StringRes.errorTooManyDevices)
                        KnownError.UNAUTHORIZED -> context.getString(StringRes.errorUnauthorized)
                        else -> context.getString(StringRes.errorUnknown)
                    }
                }
            }

            is UnKnownRestException -> {
                // No else branch, so a new ErrorType must get a message here before
                // this compiles.
                when (type) {
                    ErrorType.TIMEOUT -> context.getString(StringRes.errorTimeout)
                    ErrorType.SERVER -> context.getString(StringRes.errorServer)
                    ErrorType.NETWORK -> context.getString(StringRes.errorNetwork)
                }
            }

            else -> context.getString(StringRes.errorUnknown)
        }
    }

    fun showMessage(activity: Activity, view: View, message: String) {
        KeyboardHelper.hideKeyboard(activity)
        Snackbar
            .make(view, message, Snackbar.LENGTH_LONG)
            .show()
    }

    /**
     * The activity also serves as the Context that resolves the message strings.
     */
    fun showError(activity: Activity, view: View, throwable: Throwable) {
        KeyboardHelper.hideKeyboard(activity)
        Snackbar
            .make(view, throwable.getErrorMessage(activity), Snackbar.LENGTH_LONG)
            .show()
    }
}
