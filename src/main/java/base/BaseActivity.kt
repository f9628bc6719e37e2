/*
 * Base for screen activities: at creation it calls KeyboardHelper.lockPortraitUnlessTablet and
 * then applies the status bar color, and on each resume it passes the runtime class's simple name
 * to DfpAdManager.
 */
package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ads.DfpAdManager
import ads.KeyboardHelper
import app.resources2.ColorRes

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Empty hooks for subclasses to override; BaseFragment calls both on its host activity.
     */
    open fun onVisibilityChanged(visible: Boolean) {
    }

    open fun setLoaderVisible(visible: Boolean) {
    }

    open fun applyStatusBarColor() {
        window.statusBarColor =
            ContextCompat.getColor(this, ColorRes.statusBarColor)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        KeyboardHelper.lockPortraitUnlessTablet(this)
        applyStatusBarColor()
    }

    override fun onResume() {
        super.onResume()
        // this::class is the runtime subclass, so a SettingsActivity passes "SettingsActivity".
        val screenName = this::class.java.simpleName
        DfpAdManager.updateAdViewState(screenName)

        FirebaseCrashlytics.getInstance().recordException(Exception("LOYALTY"))
    }
}
