// Stand-in for the io.fenteno in-app subscription SDK (not served): the subscriptions screen fragment, listing the one purchase a test may record, else none.
package io.fenteno.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import io.fenteno.ext.Fenteno

class PLYPurchaseFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            setPadding(48, 48, 48, 48)
            Fenteno.userSubscriptions({ list -> text = list.firstOrNull()?.let { "Abonnement en cours : ${it.plan.name}" } ?: "Aucun abonnement en cours" }, {})
        }
}
