/*
 * Yields the host activity's ViewModelStore, so ViewModels obtained through it share the
 * activity's lifetime.
 */
package fr.alrimex.edito.ui.menu

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider2(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
