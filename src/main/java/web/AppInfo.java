/*
 * Gathers the host application's package name, display label and version name from the package
 * manager once, on first request, and hands the same instance to every later caller. Lookups that
 * fail with NameNotFoundException fall back to "(unknown)".
 */
package web;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

//Collects info about the application in which the library is integrated.

public class AppInfo {

    // app package name
    private String packageName;

    // app label
    private String appLabel;

    //app version
    private String versionName;

    /**
     * Created lazily by getInstance and kept for the process lifetime.
     */
    private static AppInfo instance;

    private AppInfo(Context context) {
        packageName = context.getApplicationContext().getPackageName();

        // app label
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            appLabel = (String) pm.getApplicationLabel(applicationInfo);
        } catch (PackageManager.NameNotFoundException ex) {

            // Used when the package manager cannot find this package's application info.
            appLabel = "(unknown)";
        }

                //app version name
                try {
                    PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
                    versionName = pi.versionName;
                } catch (PackageManager.NameNotFoundException ex) {

                    versionName = "(unknown)";

        }
    }

    /**
     * Synchronized so concurrent first calls build one instance. Only the first context is used,
     * and later arguments are ignored.
     */
    public static synchronized AppInfo getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new AppInfo(context);
        }
        return instance;
    }

    public String getAppLabel() {
        return appLabel;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getPackageName2() {
        return packageName;
    }

}
