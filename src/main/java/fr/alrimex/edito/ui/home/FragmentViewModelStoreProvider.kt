/*
 * Returns the hosting activity's ViewModelStore, not the fragment's own, so stored view models are
 * activity-scoped.
 */
package fr.alrimex.edito.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class FragmentViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
