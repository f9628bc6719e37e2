package fr.alrimex.edito.ui.account.preferences

import androidx.activity.ComponentActivity
import f1.a_2

/**
 * A non-null result from function replaces the activity's default creation extras, which are used
 * otherwise.
 */
class ActivityExtrasLambda(private val function: (() -> a_2)?, private val activity: ComponentActivity) :
    () -> a_2 {

    override fun invoke(): a_2 {
        function?.invoke()?.let { return it }
        return activity.getDefaultViewModelCreationExtras()
    }
}
