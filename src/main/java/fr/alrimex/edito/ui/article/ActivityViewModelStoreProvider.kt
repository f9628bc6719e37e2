/*
 * Returns the activity's view-model store on each call, so owners can fetch it lazily.
 */
package fr.alrimex.edito.ui.article

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
