/*
 * Hands out the activity's default view-model factory, reading it again on every invoke instead of
 * capturing it once.
 */
package fr.alrimex.edito.ui.article

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
