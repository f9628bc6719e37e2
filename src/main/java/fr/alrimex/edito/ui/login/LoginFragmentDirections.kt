package fr.alrimex.edito.ui.login

import android.os.Bundle
import app.resources2.ViewIds
import j1.a_2
import j1.t_2

abstract class LoginFragmentDirections() {
    companion object {
        /**
         * Direction to navigate to the Login Fragment
         */
        fun toLoginFragment(email: String?, password: String?): t_2 =
            ToLoginFragmentAction(email, password)

        fun goBackAction(): t_2 =
            a_2(ViewIds.actionGoBack)

        /**
         * Both values may be null; putString then stores a null under each key.
         */
        private data class ToLoginFragmentAction(
            private val email: String?,
            private val password: String?
        ) : t_2 {
            private val actionId: Int = ViewIds.actionToLoginFragment

            override fun b(): Bundle =
                Bundle().apply {
                    // These keys must match the argument names the destination reads.
                    putString("email", email)
                    putString("password", password)
                }

            override fun c(): Int = actionId

            override fun toString(): String {
                // This string includes the plain password, so it shows up wherever the action is
                // logged or printed.
                return "ToLoginFragment(email=$email, password=$password)"
            }
        }
    }
}
