/*
 * Builds navigation actions that leave the login flow: a plain go-back action, and an action to
 * the login fragment that carries email and password as arguments.
 */
package fr.alrimex.edito.ui.login

import android.os.Bundle
import app.resources2.ViewIds
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

abstract class LoginFragmentDirections() {
    companion object {
        /**
         * Direction to navigate to the Login Fragment
         */
        fun toLoginFragment(email: String?, password: String?): NavDirections =
            ToLoginFragmentAction(email, password)

        fun goBackAction(): NavDirections =
            ActionOnlyNavDirections(ViewIds.actionGoBack)

        private data class ToLoginFragmentAction(
            private val email: String?,
            private val password: String?
        ) : NavDirections {
            override val actionId: Int = ViewIds.actionToLoginFragment

            // Builds a new bundle on each read; null values are still stored under their keys, so
            // the destination finds the keys present with null values.
            override val arguments: Bundle get() =
                Bundle().apply {
                    putString("email", email)
                    putString("password", password)
                }

            // Replaces the data class's generated string form with this action's own label.
            override fun toString(): String {
                return "ToLoginFragment(email=$email, password=$password)"
            }
        }
    }
}
