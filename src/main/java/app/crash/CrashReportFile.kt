package app.crash

import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.OutputStreamWriter
import tv.teads.sdk.utils.logger.TeadsLog
import tv.teads.sdk.utils.reporter.core.data.crash.TeadsCrashReport

/**
 * Wrapper around a [java.io.File], storing info about a single created report.
 */
internal class CrashReportFile(private val crashName: String, private val fileStore: FileStore) {

    private var file: File? = null

    fun write(teadsCrashReport: TeadsCrashReport) {
        try {
            val json: String = TeadsCrashReport.a(teadsCrashReport)
            val outputStreamWriter = OutputStreamWriter(FileOutputStream(getFile()))
            outputStreamWriter.write(json)
            outputStreamWriter.close()
        } catch (e: IOException) {
            TeadsLog.e(TAG, "Error writing file: $crashName", e)
        }
    }

    fun create(): Boolean {
        try {
            // createNewFile returns false, without throwing, when the file already exists.
            return getFile().createNewFile()
        } catch (e: IOException) {
            TeadsLog.e(TAG, "Error creating file: $crashName", e)
        }

        return false
    }

    /**
     * `reportDir` is null when the directory cannot be made, and `File(null, name)` then resolves
     * `crashName` as a plain relative path.
     */
    fun getFile(): File {
        if (file == null) {
            file = File(fileStore.reportDir, crashName)
        }
        return file!!
    }

    /**
     * Returns crash report in json as String or null,
     * if it cannot be read.
     * The stored json is parsed and serialized again.
     */
    fun read(): String? {
        try {
            val moshi = fileStore.moshi
            val jsonMap = FileReader(getFile()).readText()
            // `!!` throws on a JSON null; the catch below turns that into a null result.
            val object_ = moshi.adapter(Any::class.java).nullSafe().fromJson(jsonMap)!!
            return fileStore.moshi.adapter(Any::class.java).toJson(object_)
        } catch (exception: Exception) {
            TeadsLog.e(TAG, "Could not read crash report properly", exception)
        }

        return null
    }

    /**
     * Deletes the file.
     *
     * @return true if the file was deleted successfully, false, otherwise
     */
    fun delete(): Boolean {
        // Returns false, without throwing, when the file is missing.
        return getFile().delete()
    }

    companion object {

        private const val TAG = "CrashReportFile"
    }
}
