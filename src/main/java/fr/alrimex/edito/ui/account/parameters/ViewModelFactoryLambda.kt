package fr.alrimex.edito.ui.account.parameters

import androidx.fragment.app.Fragment
import androidx.fragment.app.t0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import vl.k_2

/**
 * The owner's default factory is used when it has one; otherwise the fragment's own default
 * factory is the fallback.
 */
class ViewModelFactoryLambda(private val fragment: Fragment, private val owner: k_2<ViewModelStoreOwner>) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val storeOwner = t0_2.a(owner)
        val hasViewModelProviderFactory = storeOwner as? HasDefaultViewModelProviderFactory
        return hasViewModelProviderFactory?.defaultViewModelProviderFactory
            ?: fragment.getDefaultViewModelProviderFactory()
    }
}
