/*
 * Supplies ViewModel creation extras for a fragment: the given function's result when present,
 * otherwise the host activity's defaults.
 */
package fr.alrimex.edito.ui.menu

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider2(private val function: (() -> CreationExtras)?, private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras = function?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
