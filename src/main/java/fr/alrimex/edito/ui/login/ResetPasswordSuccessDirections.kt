/*
 * Holds the single navigation action from the reset-password success screen back to login, which
 * carries no arguments.
 */
package fr.alrimex.edito.ui.login

import app.resources2.ViewIds
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

abstract class ResetPasswordSuccessDirections() {

    companion object {
        fun toLoginAction(): NavDirections =
            ActionOnlyNavDirections(ViewIds.actionToLogin)
    }
}
