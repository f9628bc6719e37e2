package fr.alrimex.edito.ui.login

import androidx.fragment.app.Fragment
import f1.a_2

class ActivityCreationExtrasProvider(
    private val producer: (() -> a_2)?,
    private val fragment: Fragment
) : () -> a_2 {

    override fun invoke(): a_2 {
        // An explicit producer wins when it yields a non-null value; otherwise the hosting
        // activity's default creation extras are used.
        producer?.invoke()?.let { return it }
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
