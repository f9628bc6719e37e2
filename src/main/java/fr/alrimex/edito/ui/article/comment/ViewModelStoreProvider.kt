/*
 * Returns the activity's view model store, read afresh each time the function is invoked.
 */
package fr.alrimex.edito.ui.article.comment

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
