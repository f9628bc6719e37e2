package fr.alrimex.edito.ui.account.parameters

import androidx.fragment.app.t0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import f1.a_2
import vl.k_2

/**
 * A non-null result from function wins; otherwise the owner's default extras are used, and an
 * empty default when the owner has no default factory.
 */
class CreationExtrasLambda(private val function: (() -> a_2)?, private val owner: k_2<ViewModelStoreOwner>) :
    () -> a_2 {

    override fun invoke(): a_2 {
        function?.invoke()?.let { return it }
        val storeOwner = t0_2.a(owner)
        val hasExtras = storeOwner as? HasDefaultViewModelProviderFactory
        return hasExtras?.defaultViewModelCreationExtras ?: a_2.a_3.b
    }
}
