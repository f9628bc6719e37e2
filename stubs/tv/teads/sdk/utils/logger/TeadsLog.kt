// Stand-in for the Teads ad SDK (tv.teads, not served): its logger, writing to android.util.Log.
package tv.teads.sdk.utils.logger

import android.util.Log

object TeadsLog {
    @JvmStatic fun d(tag: String, message: String) { Log.d(tag, message) }
    @JvmStatic fun i(tag: String, message: String) { Log.i(tag, message) }
    @JvmStatic fun w(tag: String, message: String) { Log.w(tag, message) }
    @JvmStatic @JvmOverloads fun e(tag: String, message: String, throwable: Throwable? = null) { Log.e(tag, message, throwable) }
}
