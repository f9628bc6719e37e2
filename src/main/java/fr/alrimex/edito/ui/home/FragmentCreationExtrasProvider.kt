/*
 * Supplies CreationExtras on demand: the producer's result when a producer exists and yields
 * non-null, otherwise default extras.
 */
package fr.alrimex.edito.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class FragmentCreationExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    var factory0: CreationExtras? = null
    if (extrasProducer != null) {
        var extras0: CreationExtras? = extrasProducer.invoke()
        factory0 = extras0
    }
    // The fallback reads the hosting activity's defaults, not this fragment's, exactly as
    // ActivityCreationExtrasProvider does.
    val extras: CreationExtras = if ((factory0 != null)) factory0 else fragment.requireActivity().defaultViewModelCreationExtras
    return extras
  }
}
