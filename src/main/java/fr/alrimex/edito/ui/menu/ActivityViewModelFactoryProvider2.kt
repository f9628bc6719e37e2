/*
 * Yields the host activity's default ViewModel factory when invoked, so a fragment can build
 * activity-scoped ViewModels.
 */
package fr.alrimex.edito.ui.menu

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider2(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
