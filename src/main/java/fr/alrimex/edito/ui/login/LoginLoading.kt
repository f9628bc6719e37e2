package fr.alrimex.edito.ui.login

import android.view.View
import androidx.fragment.app.Fragment
import fr.alrimex.edito.R

/** Shows the login host's progress bar while a request runs. */
internal fun Fragment.setLoading(loading: Boolean) {
    activity?.findViewById<View>(R.id.loginProgress)?.visibility = if (loading) View.VISIBLE else View.GONE
}
