package fr.alrimex.edito.ui.login

import androidx.fragment.app.Fragment
import base.BaseActivity

/** The fragments' loader hook: the host activity shows or hides its loader. */
internal fun Fragment.setLoading(loading: Boolean) {
    (activity as? BaseActivity)?.setLoaderVisible(loading)
}
