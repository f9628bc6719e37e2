/*
 * Yields a fragment's arguments bundle on demand, failing fast with IllegalStateException when the
 * fragment has none.
 */
package fr.alrimex.edito.ui.login

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(
    private val fragment: Fragment
) : () -> Bundle {

    override fun invoke(): Bundle =
        fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
