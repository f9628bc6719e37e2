/*
 * Adapts a ViewModelStoreOwner supplier to a callable that calls it again on every invoke.
 */
package fr.alrimex.edito.ui.login

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerSupplier(
    private val supplier: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = supplier()
}
