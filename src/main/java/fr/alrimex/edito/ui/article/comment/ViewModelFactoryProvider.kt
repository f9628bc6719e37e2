/*
 * Supplies the view model factory by returning the activity's default factory as it stands at each
 * call.
 */
package fr.alrimex.edito.ui.article.comment

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
