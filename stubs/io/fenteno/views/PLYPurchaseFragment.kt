// Stand-in for the io.fenteno in-app subscription SDK (not served): the subscriptions screen fragment.
package io.fenteno.views

import androidx.fragment.app.Fragment

class PLYPurchaseFragment : Fragment()
