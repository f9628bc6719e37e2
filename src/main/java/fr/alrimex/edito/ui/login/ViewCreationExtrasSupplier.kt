/*
 * Supplies view-model creation extras, using the given function when present and otherwise the
 * hosting activity's defaults.
 */
package fr.alrimex.edito.ui.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ViewCreationExtrasSupplier(
    private val function: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return function?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
