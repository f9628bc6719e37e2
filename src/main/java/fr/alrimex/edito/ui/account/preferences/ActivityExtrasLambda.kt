/*
 * Returns the supplied producer's non-null extras, or else the activity's default ViewModel
 * creation extras.
 */
package fr.alrimex.edito.ui.account.preferences

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasLambda(private val function: (() -> CreationExtras)?, private val activity: ComponentActivity) :
    () -> CreationExtras {

    override fun invoke(): CreationExtras {
        function?.invoke()?.let { return it }
        return activity.defaultViewModelCreationExtras
    }
}
