/*
 * Supplies creation extras for a fragment's view models, preferring a producer the caller passes
 * in.
 */
package fr.alrimex.edito.ui.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
    private val producer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // With no producer, it falls back to the host activity's defaults; requireActivity throws
        // if the fragment is detached.
        producer?.invoke()?.let { return it }
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
