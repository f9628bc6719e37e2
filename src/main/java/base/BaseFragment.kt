package base

import androidx.fragment.app.Fragment
import ads.DfpAdManager

open class BaseFragment : Fragment() {

    /**
     * Does nothing unless the host activity is a BaseActivity.
     */
    fun notifyVisibility(visible: Boolean) {
        (activity as? BaseActivity)?.onVisibilityChanged(visible)
    }

    override fun onResume() {
        super.onResume()
        val screenName = this::class.java.simpleName
        DfpAdManager.updateAdViewState(screenName)
    }
}
