// Stand-in for the Teads ad SDK (tv.teads, not served): a component that shows one asset of an ad.
package tv.teads.sdk.core.components

import android.view.View
import tv.teads.sdk.core.a_2
import tv.teads.sdk.core.model.Asset

open class AssetComponent(val asset: Asset, protected val input: a_2) {
    var view: View? = null
        private set

    open val shouldEvaluateVisibility: Boolean
        get() = view != null

    open fun attach(view: View) {
        this.view = view
    }
}
