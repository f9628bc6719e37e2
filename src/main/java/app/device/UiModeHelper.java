/*
 * Maps the system UI mode type to a device category, using a UiModeManager cached in a static
 * field that loadUiModeManager fills.
 */
package app.device;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

import vd.f_2;

public abstract class UiModeHelper {
    private static UiModeManager uiModeManager = null;

    public static f_2 getDeviceType() {
        if (uiModeManager != null) {
            int currentModeType = uiModeManager.getCurrentModeType();
            // Normal mode gives MOBILE, television gives CTV, and any other type, such as car or
            // watch, gives OTHER; before any manager is loaded the method also returns OTHER.
            return currentModeType != Configuration.UI_MODE_TYPE_NORMAL ? currentModeType != Configuration.UI_MODE_TYPE_TELEVISION ? f_2.OTHER : f_2.CTV : f_2.MOBILE;
        }
        return f_2.OTHER;
    }

    public static void loadUiModeManager(Context context) {
        if (context != null) {
            uiModeManager = (UiModeManager)context.getSystemService(Context.UI_MODE_SERVICE);
        }
    }
}
