/*
 * Hands out the activity's ViewModelStore each time it is invoked.
 */
package fr.alrimex.edito.ui.account.preferences

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreLambda(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
