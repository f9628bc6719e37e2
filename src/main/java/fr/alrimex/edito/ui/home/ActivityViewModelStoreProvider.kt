/*
 * Returns the hosting activity's ViewModelStore, so view models kept there are scoped to the
 * activity.
 */
package fr.alrimex.edito.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
