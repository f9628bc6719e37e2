/*
 * Helpers for reading, replacing, deleting and writing files, and for unpacking a zip stream into
 * a directory. Read and unzip failures are logged to TeadsLog and to the latest SumoLogger, then
 * returned as null or false. renameFile and copyStreamToFile instead let IOException reach the
 * caller. unzip passes every entry name through resolveEntry before it creates a directory or
 * file.
 */
package app.scheduler

import android.content.Context
import tv.teads.sdk.utils.logger.TeadsLog
import tv.teads.sdk.utils.sumologger.SumoLogger
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

object IoUtils {
  @JvmStatic
  fun getFilesDirPath(context: Context): String? {
    // Falls back to the external files directory when filesDir throws a NullPointerException. The
    // result is null if that directory is unavailable too.
    return try {
      context.filesDir.toString()
    } catch (exception: NullPointerException) {
      context.getExternalFilesDir(null)?.path
    }
  }

  @JvmStatic
  fun readFile(
    file: File,
    logError: Boolean
  ): String? {
    try {
      return file.bufferedReader(Charsets.UTF_8).use { it.readText() }
    } catch (exception: Exception) {
      // Any read failure returns null; logError only decides whether the failure is logged.
      if (logError) {
        TeadsLog.e(TAG, "Retried and still not possible to read file: $file", exception)
        val sumoLogger = SumoLogger.getLatestInstance()
        sumoLogger?.e(
            TAG + ".tryReadFile", "Retried and still not possible to read file: $file", exception)
      }
    }
    return null
  }

  @JvmStatic
  @Throws(IOException::class)
  fun renameFile(oldPath: File, newPath: File) {
    // An existing target, including a whole directory tree, is removed first so that renameTo can
    // take its place.
    if (newPath.exists()) {
      newPath.deleteRecursively()
    }
    if (!oldPath.renameTo(newPath)) {
      throw IOException("Could not rename $oldPath to $newPath")
    }
  }

  @JvmStatic
  fun deleteFile(file: File): Boolean {
    // Returns false both for a missing file and for a delete that fails.
    return if (file.exists()) {
      file.delete()
    } else {
      false
    }
  }

  @JvmStatic
  fun unzip(inputStream: InputStream, destDir: File): Boolean {
    val buffer = ByteArray(1024)
    var input: ZipInputStream? = null
    var output: FileOutputStream? = null
    try {
      // Closing this stream also closes the caller's inputStream.
      input = ZipInputStream(BufferedInputStream(inputStream))
      var ze: ZipEntry?
      var count: Int
      destDir.mkdirs()
      while (input.nextEntry.also { ze = it } != null) {
        if (ze!!.isDirectory) {
          val file = ze!!.name
          resolveEntry(destDir, file).mkdirs()
        } else {
          val file = ze!!.name
          val newFile = resolveEntry(destDir, file)
          output = FileOutputStream(newFile)
          while (input.read(buffer).also { count = it } != -1) {
            output!!.write(buffer, 0, count)
          }
          output.close()
          input.closeEntry()
        }
      }
      input.close()
      return true
    } catch (ex: IOException) {
      TeadsLog.e(TAG, "unable to unzip", ex)
      val sumoLogger = SumoLogger.getLatestInstance()
      sumoLogger?.e(TAG, "Unable to unzip", ex)
    } finally {
      try {
        input?.close()
        output?.close()
      } catch (e: Throwable) {
        e.printStackTrace()
      }
    }
    return false
  }

  @Throws(IOException::class)
  private fun resolveEntry(destDir: File, name: String): File {
    // Compares canonical paths with a trailing separator. For destDir /data/out, the name
    // "../etc/x" resolves to /data/etc/x and is rejected. /data/outside/x is also rejected because
    // it lacks the "/data/out/" prefix.
    val base = destDir.canonicalFile
    val target = destDir.resolve(name).canonicalFile
    val prefix = if (base.path.endsWith(File.separator)) base.path else base.path + File.separator
    if (target != base && !target.path.startsWith(prefix)) {
      throw IOException("Zip entry is outside of the target directory: $name")
    }
    return target
  }

  @JvmStatic
  @Throws(IOException::class)
  fun copyStreamToFile(inputStream: InputStream, file: File) {
    // Overwrites the file. The input stream is read to its end but left open for the caller to
    // close.
    file.outputStream().use { output ->
      inputStream.copyTo(output)
    }
  }

  private val TAG = "IoUtils"
}
