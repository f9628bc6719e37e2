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

    /**
     * The loader is the host activity's, as for the visibility above.
     */
    fun showLoading(visible: Boolean) {
        (activity as? BaseActivity)?.setLoaderVisible(visible)
    }

    override fun onResume() {
        super.onResume()
        val screenName = this::class.java.simpleName
        DfpAdManager.updateAdViewState(screenName)
    }
}
