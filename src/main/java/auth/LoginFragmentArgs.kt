/*
 * Carries the email and password arguments for a navigation destination and rebuilds them from a
 * Bundle, throwing when either key is absent.
 */
package auth

import android.os.Bundle
import androidx.navigation.NavArgs

data class LoginFragmentArgs(val email: String?, val password: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            bundle.setClassLoader(LoginFragmentArgs::class.java.classLoader)
            // Only the key's presence is checked, so a key stored with a null value passes and
            // yields a null field.
            if (!bundle.containsKey("email")) {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            val email = bundle.getString("email")
            if (!bundle.containsKey("password")) {
                throw IllegalArgumentException("Required argument \"password\" is missing and does not have an android:defaultValue")
            }
            val password = bundle.getString("password")
            return LoginFragmentArgs(email, password)
        }
    }
}
