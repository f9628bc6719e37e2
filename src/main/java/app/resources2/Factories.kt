/*
 * Each read builds a fresh ActionOnlyNavDirections, carrying no arguments, for ViewIds.primaryId
 * or ViewIds.secondaryId.
 */
package app.resources2

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

abstract class Factories {
    companion object {
        val primaryFactory: NavDirections
            get() = ActionOnlyNavDirections(ViewIds.primaryId)

        val secondaryFactory: NavDirections
            get() = ActionOnlyNavDirections(ViewIds.secondaryId)
    }
}
