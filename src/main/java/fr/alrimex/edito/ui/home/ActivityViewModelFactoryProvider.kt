/*
 * Returns the hosting activity's default ViewModel factory on each call; requireActivity throws
 * while the fragment has no activity.
 */
package fr.alrimex.edito.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
