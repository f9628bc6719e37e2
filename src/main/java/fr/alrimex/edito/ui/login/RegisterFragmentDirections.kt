/*
 * Builds the navigation action from the register screen to the login screen, packing the optional
 * email and password into the argument bundle the destination reads.
 */
package fr.alrimex.edito.ui.login

import android.os.Bundle
import androidx.navigation.NavDirections
import app.resources2.ViewIds

abstract class RegisterFragmentDirections private constructor() {
  private data class ToLoginFragment(
    private val email: String?,
    private val password: String?
  ) : NavDirections {
    override val actionId: Int = ViewIds.actionToLoginFragment

    // Navigation arguments passed to the destination
    override val arguments: Bundle get() {
      val result = Bundle()
      // The destination must read the same "email" and "password" keys; a null value is stored as
      // null.
      result.putString("email", this.email)
      result.putString("password", this.password)
      return result
    }

  }

companion object {
    /**
     * The only public way to get this action, since the data class is private.
     */
    fun toLoginFragment(email: String?, password: String?): NavDirections = ToLoginFragment(email,
        password)
  }
}
