/*
 * Helpers for reading assets, checking and encoding URLs, dispatching to the main thread, checking
 * connectivity, parsing header JSON and cleaning text. The Handler-based runners catch exceptions
 * thrown by the posted block and log only the exception's message.
 */
package app.scheduler

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import proxy.ProxyUrlData
import tv.teads.sdk.utils.logger.TeadsLog
import java.net.URLEncoder

object Utils {

  /**
   * Created on first use and reused by parseHeaderMap.
   */
  private val moshi by lazy { Moshi.Builder().build() }

  @JvmStatic
  fun readAssetFile(context: Context, fileName: String): String? {
    @Suppress("TooGenericExceptionCaught")
    return try {
      context.assets.open(fileName).bufferedReader(Charsets.UTF_8).use { it.readText() }
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
  }

  /**
   * True only when the URL has a "blob:" prefix and contains "http" anywhere. For example,
   * "blob:http..." is true and "blob:null/1" is false.
   */
  @JvmStatic
  fun isBlobUrl(url: String): Boolean =
      url.startsWith("blob://") && url.contains("http") ||
          url.startsWith("blob:") && url.contains("http")

  @JvmStatic
  fun isIntentUrl(url: String): Boolean = url.startsWith("intent:")

  /**
   * Posts f to the main looper even when the caller is already on the main thread, so f runs later
   * and never inline.
   */
  @JvmStatic
  fun runOnMainThreadSafe(f: () -> Unit) {
    Handler(Looper.getMainLooper())
        .post { invokeSafelyOnMain(f) }
  }

  @JvmStatic
  fun runOnMainCoroutine(f: () -> Unit) {
    CoroutineScope(DispatcherProvider.getDispatcher()).launch { f() }
  }

  @JvmStatic
  fun runOnMainThreadDelayed(f: () -> Unit, delayDurationMs: Long) {
    Handler(Looper.getMainLooper())
        .postDelayed({ invokeSafelyDelayed(f) }, delayDurationMs)
  }

  /**
   * Swallows any Exception from f, and logs nothing when the exception's message is null.
   */
  @Suppress("TooGenericExceptionCaught")
  private fun invokeSafelyDelayed(f: () -> Unit) {
    try {
      f()
    } catch (ex: Exception) {
      ex.message?.let { TeadsLog.w("runOnMainThreadPostDelayed", it) }
    }
  }

  @Suppress("TooGenericExceptionCaught")
  private fun invokeSafelyOnMain(f: () -> Unit) {
    try {
      f()
    } catch (ex: Exception) {
      ex.message?.let { TeadsLog.w("runSafeOnMainThread", it) }
    }
  }

  /**
   * Below API 23, any connected active network counts. From API 23, the active network must have a
   * Wi-Fi, cellular or Ethernet transport, so other transports give false.
   */
  @JvmStatic
  fun isNetworkAvailable(context: Context?): Boolean {
    if (context == null) {
      return false
    }
    val systemService = context.applicationContext
        .getSystemService(Context.CONNECTIVITY_SERVICE)
    val connectivityManager = systemService as ConnectivityManager

    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      @Suppress("DEPRECATION") val activeNetwork = connectivityManager.activeNetworkInfo
      activeNetwork?.isConnected == true
    } else {
      val network = connectivityManager.activeNetwork ?: return false
      val networkCapabilities =
          connectivityManager.getNetworkCapabilities(network) ?: return false
      networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
          networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
          networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }
  }

  @JvmStatic
  fun checkMainThread() {
    // Throws IllegalStateException when called off the main thread.
    check(isMainThread()) { "Method call should happen from the main thread." }
  }

  @JvmStatic
  fun isMainThread(): Boolean {
    return Looper.getMainLooper().thread == Thread.currentThread()
  }

  /**
   * Parses a JSON object string into a map. Malformed input gives an empty map, and so does the
   * literal "null", whose null result fails the !! check.
   */
  @Suppress("TooGenericExceptionCaught", "SwallowedException")
  @JvmStatic
  fun parseHeaderMap(query: String): Map<*, *> {
    return try {
      moshi.adapter(Map::class.java).nullSafe()
          .fromJson(query)!!
    } catch (e: Exception) {
      TeadsLog.e("Utils.jsonHeaderToMap", "Error while parsing header map")
      emptyMap<Any?, Any?>()
    }
  }

  @JvmStatic
  fun stripControlChars(s: String?): String {
    var s = s ?: return ""
    var result = ""
    for (i in s.indices) {
      val c = s[i]
      if ((c.code > 31 || c == '\t') && c.code < 127) {
        result += c
      }
    }
    return result
  }

  /**
   * Returns url unchanged when no proxy URL is set. Otherwise url is fully percent-encoded into
   * the query, so a proxy P and "x?y=1" give "P?url=x%3Fy%3D1".
   */
  @JvmStatic
  fun buildProxyUrl(url: String): String {
    val proxyUrlData = ProxyUrlData
    val proxyUrl = proxyUrlData.getProxyUrl()
    var result = url
    if (!proxyUrl.isNullOrEmpty()) {
      result = "${proxyUrlData.getProxyUrl()}?url=${Uri.encode(url)}"
    }
    return result
  }

  @Suppress("SwallowedException")
  @JvmStatic
  fun urlEncode(value: String): String {
    // URLEncoder turns spaces into '+' and encodes a literal '+' as %2B, so the replace changes
    // only spaces; "a b+c" gives "a%20b%2Bc".
    return URLEncoder.encode(value, "UTF-8").replace("+", "%20")
  }
}

/**
 * Same as Utils.runOnMainThreadDelayed, but with the delay first so the block can be passed as a
 * trailing lambda.
 */
fun runOnMainThreadDelayed(delayDurationMs: Long, f: () -> Unit) = Utils.runOnMainThreadDelayed(f, delayDurationMs)
