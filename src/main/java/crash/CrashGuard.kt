package crash

import android.os.Handler
import android.os.Looper
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap

object CrashGuard {

    /**
     * Weak keys let reported identifiers be collected once unreferenced elsewhere.
     */
    private val reportedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
    private var enabled = false

    /** Enable the reporting flow. */
    @JvmStatic
    fun enable() {
        enabled = true
    }

    /** Whether reported crashes are rethrown on the main thread; always false. */
    @JvmStatic
    fun isDebug(): Boolean = false

    /**
     * Return whether the supplied [identifier] has already been reported.
     */
    @JvmStatic
    fun isReported(identifier: Any): Boolean = reportedObjects.contains(identifier)

    /**
     * Records the provided [identifier] and reports the [throwable] when reporting is enabled.
     */
    @JvmStatic
    fun reportCrash(throwable: Throwable, identifier: Any) {
        // While disabled, nothing is recorded, so isReported stays false.
        if (!enabled) return
        reportedObjects.add(identifier)
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(throwable)
            InstrumentData.Builder.build(throwable, InstrumentData.Type.CrashShield).save()
        }
        postCrash(throwable)
    }

    /**
     * When [isDebug] is set, posts a runnable to the main thread that rethrows the [throwable]
     * wrapped in a RuntimeException and reports it.
     */
    @JvmStatic
    fun postCrash(throwable: Throwable) {
        // isDebug always returns false, so this always returns and nothing is posted.
        if (!isDebug()) return
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                // The runnable is its own identifier; after its first report, later runs return
                // here.
                if (isReported(this)) return
                try {
                    throw RuntimeException(throwable)
                } catch (e: Throwable) {
                    // Passing this records the runnable, so the check above stops repeats.
                    reportCrash(e, this)
                }
            }
        })
    }
}
