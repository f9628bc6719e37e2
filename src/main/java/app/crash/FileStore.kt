/*
 * Finds the directory for crash report files under a base path and provides one Moshi instance,
 * created lazily and then shared. The directory is checked, and created if missing, on every read
 * of reportDir.
 */
package app.crash

import com.squareup.moshi.Moshi
import java.io.File
import tv.teads.sdk.utils.logger.TeadsLog

internal class FileStore(private val fileDirPath: String) {

    /**
     * The [Moshi] instance of this store, created on first use.
     */
    private val moshiLazy: Lazy<Moshi> = lazy { Moshi.Builder().build() }
    val moshi: Moshi get() = moshiLazy.value

    val reportDir: File?
        get() = ensureDir(File(fileDirPath, "teads_reports"))

    private fun ensureDir(dir: File?): File? {
        // Returns null when the directory is absent and mkdirs fails, so callers must handle a
        // null reportDir.
        if (dir == null || !dir.exists() && !dir.mkdirs()) {
            TeadsLog.w(TAG, "Couldn't create dir")
            return null
        }
        return dir
    }

    companion object {
        private const val TAG = "FileStore"
    }
}
