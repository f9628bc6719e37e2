/*
 * Collects app, device, locale, carrier and network details and keeps them in the private fields
 * of a singleton. Every getter except getBatteryLevel first runs refreshInfo with the caller's
 * context and then reads the stored field. Most of those getters turn an unset field into an empty
 * string. refreshInfo fills most fields only while they are still null, so the first non-null
 * context fixes them for the life of the object, while deviceType and connectionType are
 * recomputed on each call. A null context leaves every stored value as it is.
 */
package app.scheduler

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.BatteryManager
import android.os.Build
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.webkit.WebSettings
import app.resources2.BoolRes
import java.util.UUID

internal object DeviceInfo {

  private var packageName: String? = null
  private var appName: String? = null
  private var appVersionName: String? = null
  private var appVersionCode: String? = null
  private var locale: String? = null
  private var deviceModel: String? = null
  private var osVersion: String? = null
  private var deviceType: String? = null
  private var displayMetrics: DisplayMetrics? = null
  private var operatorName: String? = null
  private var countryCode: String? = null
  private var connectionType: String? = null
  private var uniqueId: String? = null
  private var userAgent: String? = null

  @JvmStatic
  fun getUserAgent(context: Context?): String? {
    refreshInfo(context)
    return userAgent
  }

  /**
   * Maps the active network to a label: "none" when there is no network or it is not connected,
   * otherwise "wifi", or a mobile generation taken from the subtype, or "unknown". For example,
   * TYPE_MOBILE with NETWORK_TYPE_HSPAP gives "3g", and a subtype that is not listed, such as
   * NETWORK_TYPE_NR, gives "unknown".
   */
  private fun resolveConnectionType(context: Context): String {
    val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork: NetworkInfo? = connMgr.activeNetworkInfo
    if (activeNetwork == null || !activeNetwork.isConnected) {
      return "none"
    }

    return when (activeNetwork.type) {
      ConnectivityManager.TYPE_WIFI -> "wifi"
      ConnectivityManager.TYPE_MOBILE -> when (activeNetwork.subtype) {
        TelephonyManager.NETWORK_TYPE_EDGE,
        TelephonyManager.NETWORK_TYPE_CDMA,
        TelephonyManager.NETWORK_TYPE_1xRTT,
        TelephonyManager.NETWORK_TYPE_IDEN,
        TelephonyManager.NETWORK_TYPE_GPRS -> "2g"
        TelephonyManager.NETWORK_TYPE_HSPA,
        TelephonyManager.NETWORK_TYPE_HSUPA,
        TelephonyManager.NETWORK_TYPE_HSDPA,
        TelephonyManager.NETWORK_TYPE_UMTS,
        TelephonyManager.NETWORK_TYPE_EHRPD,
        TelephonyManager.NETWORK_TYPE_EVDO_0,
        TelephonyManager.NETWORK_TYPE_EVDO_A,
        TelephonyManager.NETWORK_TYPE_EVDO_B,
        TelephonyManager.NETWORK_TYPE_HSPAP -> "3g"
        TelephonyManager.NETWORK_TYPE_LTE -> "4g"
        else -> "unknown"
      }
      else -> "unknown"
    }
  }

  /**
   * Runs on every getter call, so each block guarded by a null check does its work only until its
   * field is set.
   */
  private fun refreshInfo(context: Context?) {
    if (context == null) return
    val appContext = context.applicationContext
    if (packageName == null) {
      packageName = appContext.packageName
    }
    if (appName == null) {
      appName = appContext.applicationInfo.loadLabel(context.packageManager).toString()
    }
    if (displayMetrics == null) {
      displayMetrics = appContext.resources.displayMetrics
    }
    if (appVersionName == null) {
      // A failed package lookup stores "?" rather than null, so the lookup is not retried on later
      // calls.
      appVersionName = try {
        appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName
      } catch (e: Exception) {
        "?"
      }
    }
    if (appVersionCode == null) {
      appVersionCode = try {
        // API 28 and later report the full long version code, while older releases only have the
        // int versionCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          appContext.packageManager
              .getPackageInfo(appContext.packageName, 0)
              .longVersionCode.toString()
        } else {
          @Suppress("DEPRECATION")
          appContext.packageManager
              .getPackageInfo(appContext.packageName, 0)
              .versionCode.toString()
        }
      } catch (e: Exception) {
        "?"
      }
    }
    if (locale == null) {
      // Takes the first locale in the configuration list, for example "en_US". Before API 24, a
      // null locale leaves the field null, so it is tried again on the next call.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        locale = appContext.resources.configuration.locales[0].toString()
      } else if (appContext.resources.configuration.locale != null) {
        @Suppress("DEPRECATION")
        locale = appContext.resources.configuration.locale.toString()
      }
    }
    if (deviceModel == null) {
      // A manufacturer M and a model X give "M X".
      deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}"
    }

    // Reads the boolean resource again on every call, so the value follows the current resource
    // configuration.
    deviceType = if (appContext.resources.getBoolean(BoolRes.isTablet))
      "tablet"
    else
      "smartphone"

    if (osVersion == null) {
      // Stores the API level as text, for example "29".
      osVersion = "${Build.VERSION.SDK_INT}"
    }
    if (countryCode == null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // Keeps only the region part of the locale, for example "US" for en_US. It can be empty
        // when the locale has no region.
        countryCode = appContext.resources.configuration.locales[0].country
      } else if (appContext.resources.configuration.locale != null) {
        @Suppress("DEPRECATION")
        countryCode = appContext.resources.configuration.locale.country
      }
    }
    if (operatorName == null) {
      val manager = appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
      // Read once and cached, so a later change of carrier is not picked up.
      operatorName = manager.networkOperatorName
    }
    // Resolved again on each refresh; only an empty stored value is kept
    if (connectionType == null || connectionType!!.isNotEmpty()) {
      connectionType = resolveConnectionType(appContext)
    }

    if (userAgent == null) {
      // stripControlChars removes control and non-ASCII characters and turns a null fallback into
      // an empty string, so once a context has been seen, userAgent is never null.
      userAgent = Utils.stripControlChars(try {
        WebSettings.getDefaultUserAgent(context)
      } catch (e: Exception) {
        // Falling back to system.getProperty("http.agent") if needed
        System.getProperty("http.agent")
      })
    }

    if (uniqueId == null) {
      // The ID is kept in private shared preferences, so the same value comes back after the
      // process restarts. An empty stored string counts as missing and is replaced by a new random
      // UUID.
      val sharedPrefFileName = "UNIQUE_VENDOR_ID_FILE"
      val id_key = "UNIQUE_VENDOR_ID_KEY"
      val preferences = context.getSharedPreferences(sharedPrefFileName, Context.MODE_PRIVATE)
      var uniqueID = preferences.getString(id_key, "")
      if (uniqueID == null || uniqueID.isEmpty()) {
        uniqueID = UUID.randomUUID().toString()
        // apply writes to storage asynchronously, but the in-memory field below is set right away.
        preferences.edit().putString(id_key, uniqueID).apply()
      }
      uniqueId = uniqueID
    }
  }

  fun getAppVersionCode(context: Context?): String {
    refreshInfo(context)
    return appVersionCode ?: ""
  }

  fun getPackageName(context: Context?): String {
    refreshInfo(context)
    return packageName ?: ""
  }

  fun getAppName(context: Context?): String {
    refreshInfo(context)
    return appName ?: ""
  }

  fun getAppVersionName(context: Context?): String {
    refreshInfo(context)
    return appVersionName ?: ""
  }

  /**
   * Reads the current capacity percentage on each call, for example "87", without caching it and
   * without calling refreshInfo. Returns an empty string when the battery service is unavailable.
   */
  fun getBatteryLevel(context: Context): String {
    val bm = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager?
    bm?.let {
      val result = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY).toString()
      result?.let { return result }
    }
    return ""
  }

  fun getOperatorName(context: Context?): String {
    refreshInfo(context)
    return operatorName ?: ""
  }

  fun getCountryCode(context: Context?): String {
    refreshInfo(context)
    return countryCode ?: ""
  }

  fun getDeviceModel(context: Context?): String {
    refreshInfo(context)
    return deviceModel ?: ""
  }

  fun getDeviceType(context: Context?): String {
    refreshInfo(context)
    return deviceType ?: ""
  }

  /**
   * Returns the DisplayMetrics object of the application resources captured on the first refresh,
   * or null if no context has been passed yet.
   */
  fun getDisplayMetrics2(context: Context?): DisplayMetrics? {
    refreshInfo(context)
    return displayMetrics
  }

  fun getLocale(context: Context?): String {
    refreshInfo(context)
    return locale ?: ""
  }

  fun getConnectionType(context: Context?): String {
    refreshInfo(context)
    return connectionType ?: ""
  }

  fun getOsVersion(context: Context?): String {
    refreshInfo(context)
    return osVersion ?: ""
  }

  fun getUniqueId(context: Context?): String {
    refreshInfo(context)
    return uniqueId ?: ""
  }
}
