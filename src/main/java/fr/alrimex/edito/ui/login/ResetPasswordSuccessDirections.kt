package fr.alrimex.edito.ui.login

import app.resources2.ViewIds
import j1.a_2
import j1.t_2

abstract class ResetPasswordSuccessDirections() {

    companion object {
        /**
         * An action that carries no arguments, identified only by its id.
         */
        fun toLoginAction(): t_2 =
            a_2(ViewIds.actionToLogin)
    }
}
