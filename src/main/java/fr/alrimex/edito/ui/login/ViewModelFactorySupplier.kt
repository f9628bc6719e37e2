/*
 * Returns the hosting activity's default view-model factory; requireActivity throws if the
 * fragment is detached.
 */
package fr.alrimex.edito.ui.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactorySupplier(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
