/*
 * Wraps a fragment as a function that always returns it.
 */
package fr.alrimex.edito.ui.login

import androidx.fragment.app.Fragment

class FragmentSupplier(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
