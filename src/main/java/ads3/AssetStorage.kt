/*
 * Unpacks lib-js zip archives into per-version folders under filesDir/teads and reads scripts back
 * from them. loadScriptBundle picks the most recently touched version folder or re-extracts the
 * bundled lib-js.zip asset, then getScript reads adloader.min.js, extracting again when the read
 * comes back empty. Extraction and reads share one mutex, so a read never overlaps a folder being
 * moved into place. Downloads reach filesDir/lib-js.zip through saveDownloadedZip, and
 * cleanOldVersions trims the folders afterwards.
 */
package ads3

import android.content.Context
import android.text.TextUtils
import app.scheduler.IoUtils
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import tv.teads.sdk.utils.logger.TeadsLog
import tv.teads.sdk.utils.sumologger.SumoLogger
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import kotlin.random.Random

object AssetStorage {

    /**
     * Held by both readCachedScript and extractLibJs; a coroutine Mutex is not reentrant, so
     * neither may call the other while holding it.
     */
    private val mutex = Mutex()
    /**
     * Folder names in this set are kept by cleanOldVersions even when older than the newest three.
     */
    private val protectedVersions = mutableSetOf<String>()
    private val prefsName = AssetStorage::class.java.canonicalName + ""

    /**
     * Parses the text before the first dash, so "196-rc1" gives 196; a non-numeric prefix throws
     * NumberFormatException.
     */
    private fun parseVersionMajor(version: String): Int {
        val dash = version.indexOf('-')
        return Integer.parseInt(if (dash >= 0) version.substring(0, dash) else version)
    }

    private fun getAssetFile(context: Context, version: String): File? {
        return try {
            File(getTeadsDir(context), version)
        } catch (_: Throwable) {
            null
        }
    }

    private suspend fun readCachedScript(context: Context, version: String, script: String, isZip: Boolean): String? {
        return mutex.withLock {
            val assetFile = getAssetFile(context, version) ?: return null
            val result = IoUtils.readFile(File(assetFile.path + File.separator + script), isZip)
            if (TextUtils.isEmpty(result)) null else result
        }
    }

    /**
     * Unzips into a random .tmp folder, reads its VERSION file, then moves the result to
     * teads/<version>. If that folder exists and forceExtract is false, only its timestamp is
     * refreshed, which makes it sort as newest in findLatestVersionDir and cleanOldVersions.
     * Exceptions are logged and swallowed, so callers see a failure only as a later empty read.
     */
    private suspend fun extractLibJs(
        inputStream: InputStream,
        context: Context,
        forceExtract: Boolean
    ) {
        mutex.withLock {
            try {
                val tempFolder = File(
                    IoUtils.getFilesDirPath(context)!!,
                    Random.nextInt(Integer.MAX_VALUE).toString() + ".tmp"
                )
                val tmpLibJsFolder = File(tempFolder, "lib-js")
                inputStream.use { IoUtils.unzip(it, tmpLibJsFolder) }
                val version = readVersionFile(File(tmpLibJsFolder, "VERSION"))

                val teadsDir = getTeadsDir(context)
                val outputDir = File(teadsDir, version)
                outputDir.parentFile!!.mkdirs()

                if (outputDir.exists() && !forceExtract) {
                    outputDir.setLastModified(System.currentTimeMillis())
                    tmpLibJsFolder.deleteRecursively()
                } else {
                    IoUtils.renameFile(tmpLibJsFolder, outputDir)
                }
                tempFolder.delete()
            } catch (e: Exception) {
                TeadsLog.e("AssetsStorage", "Error unzipping lib js", e)
                SumoLogger.getLatestInstance()?.e("AssetsStorage", "Error unzipping lib", e)
            }
        }
    }

    /**
     * Returns only the first line, or null if the file cannot be read.
     */
    private fun readVersionFile(file: File): String? {
        return try {
            file.bufferedReader().use { it.readLine() }
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Returns the folder with the latest lastModified time, or null when the directory is missing
     * or empty.
     */
    private fun findLatestVersionDir(context: Context): File? {
        return try {
            File(getTeadsDir(context)).listFiles()
                ?.also { if (it.size > 1) it.sortWith(FileNewestFirst()) }
                ?.firstOrNull()
        } catch (_: Throwable) {
            null
        }
    }

    private fun getTeadsDir(context: Context) =
        IoUtils.getFilesDirPath(context) + File.separator + "teads"

    // Flag for the one-time removal of legacy V4 assets

    private fun isV4AssetRemoved(context: Context) =
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            .getBoolean("TEADS_V4_ASSET_REMOVED", false)

    private fun markV4AssetRemoved(context: Context) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            .edit().putBoolean("TEADS_V4_ASSET_REMOVED", true).apply()
    }

    // Public API
    fun getLastModified(context: Context): Long {
        val sharedPref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        // Returns 0 until setLastModified has stored a value.
        return sharedPref.getLong("_lastModified", 0)
    }

    /**
     * A plain cached read comes first; on a miss, adloader.min.js is force-extracted from the
     * bundled asset under version "195", while other scripts come from the downloaded zip at
     * assetVersion, and the file is then read again with isZip set.
     */
    suspend fun getScript(context: Context, assetVersion: String, script: String): String? {
        val zipVersion = "195"
        val js = readCachedScript(context, assetVersion, script, isZip = false)
        if (js != null) return js

        val version =
            if (script == "adloader.min.js") zipVersion
            else assetVersion

        if (version == zipVersion) {
            extractLibJs(context.assets.open("lib-js.zip"), context, true)
        } else {
            extractFromZip(context)
        }
        return readCachedScript(context, version, script, isZip = true)
    }

    @Throws(FileNotFoundException::class)
    suspend fun extractFromZip(context: Context) {
        val zipFile = File(IoUtils.getFilesDirPath(context), "lib-js.zip")
        extractLibJs(zipFile.inputStream(), context, false)
    }

    suspend fun loadScriptBundle(context: Context, forceExtractLibJs: Boolean): ScriptBundle? {
        val zipVersion = "195"
        val latestDir = findLatestVersionDir(context)
        val versionFile = latestDir?.resolve("VERSION")
        val version = versionFile?.let { readVersionFile(it) }
        // Example: a newest folder whose VERSION reads "201-beta" gives 201 >= 195, so it is used;
        // "190", or a forced call, re-extracts the bundled asset and uses "195".
        val assetVersion = if (!forceExtractLibJs && version != null && parseVersionMajor(version) >= zipVersion.toInt()) {
            version
        } else {
            extractLibJs(context.assets.open("lib-js.zip"), context, forceExtractLibJs)
            zipVersion
        }

        val js = getScript(context, assetVersion, "adloader.min.js")
        return js?.let { ScriptBundle(it, assetVersion) }
    }

    fun setLastModified(context: Context, lastModified: Long) {
        val sharedPref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        sharedPref.edit().putLong("_lastModified", lastModified).apply()
    }

    fun saveDownloadedZip(context: Context, inputStream: InputStream) {
        val networkTmpDir = File(IoUtils.getFilesDirPath(context), "network-tmp")
        val finalZipFile = File(IoUtils.getFilesDirPath(context), "lib-js.zip")

        // Copying to a temp file first means lib-js.zip is replaced only by a complete download; a
        // failed rename deletes the temp file and rethrows.
        networkTmpDir.mkdirs()
        val downloadZipFile = File.createTempFile("lib-js.zip", null, networkTmpDir)
        IoUtils.copyStreamToFile(inputStream, downloadZipFile)

        try {
            IoUtils.renameFile(downloadZipFile, finalZipFile)
        } catch (e: Exception) {
            downloadZipFile.delete()
            throw e
        }
    }

    fun deleteLegacyFiles(context: Context) {
        // Once the preference flag is set, the deletion is skipped.
        if (isV4AssetRemoved(context)) return
        val filesDir = IoUtils.getFilesDirPath(context) + File.separator
        IoUtils.deleteFile(File("${filesDir}teads-commander.min.js"))
        IoUtils.deleteFile(File("${filesDir}teads-commander.min.js.gz"))
        IoUtils.deleteFile(File("${filesDir}adcore.js"))
        markV4AssetRemoved(context)
    }

    /**
     * Sorts folders newest first, keeps the first three and deletes the rest unless protected;
     * with five folders, the two oldest go.
     */
    fun cleanOldVersions(context: Context) {
        File(getTeadsDir(context)).listFiles()
            ?.also { if (it.size > 1) it.sortWith(FolderNewestFirst()) }
            ?.asIterable()
            ?.drop(3)
            ?.filterNot { it.name in protectedVersions }
            ?.forEach { it.deleteRecursively() }
    }

}
