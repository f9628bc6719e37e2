/*
 * Returns the ViewModel creation extras: the supplied producer's result when it is non-null,
 * otherwise the owner's default extras, otherwise empty extras.
 */
package fr.alrimex.edito.ui.account.parameters

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasLambda(private val function: (() -> CreationExtras)?, private val owner: Lazy<ViewModelStoreOwner>) :
    () -> CreationExtras {

    override fun invoke(): CreationExtras {
        function?.invoke()?.let { return it }
        // The owner Lazy is resolved only after the producer has failed or returned null.
        val storeOwner = owner.value
        val hasExtras = storeOwner as? HasDefaultViewModelProviderFactory
        return hasExtras?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
