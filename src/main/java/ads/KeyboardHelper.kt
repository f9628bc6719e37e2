package ads

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Tablets keep whatever orientation they already requested.
 */
fun lockPortraitUnlessTablet(activity: Activity) {
    if (!DeviceUtils.isTablet(activity.resources)) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}

/**
 * Hides the soft keyboard, using the focused view's window token,
 * or a new view's when nothing has focus.
 */
fun hideKeyboard(activity: Activity) {
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The fallback view is never attached, so its window token is null.
    imm.hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)
}

object KeyboardHelper {
    fun lockPortraitUnlessTablet(activity: Activity) = ads.lockPortraitUnlessTablet(activity)
    fun hideKeyboard(activity: Activity) = ads.hideKeyboard(activity)
}
