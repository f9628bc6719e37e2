/*
 * Keeps string values on disk, one file per key, under the directory that CacheSetup.setup
 * creates. get, put and delete do their file work on the IO dispatcher. Until setup has run, get
 * returns null and put and delete do nothing.
 */
package cache

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * One file per key under the directory given to CacheSetup.setup at start-up.
 */
class CacheStore {

    object CacheSetup {
        internal var directory: File? = null

        fun setup(cacheDir: File) {
            directory = File(cacheDir, "cachestore").apply { mkdirs() }
        }
    }

    /**
     * The file name is the key's UTF-8 bytes written as two-digit lowercase hex, so key "ab" maps
     * to file "6162".
     */
    private fun fileFor(key: String): File? =
        CacheSetup.directory?.let { File(it, key.encodeToByteArray().joinToString("") { b -> "%02x".format(b) }) }

    suspend fun get(key: String): String? = withContext(Dispatchers.IO) {
        fileFor(key)?.takeIf { it.exists() }?.readText()
    }

    suspend fun put(key: String, value: String) = withContext(Dispatchers.IO) {
        fileFor(key)?.writeText(value)
        Unit
    }

    suspend fun delete(key: String) = withContext(Dispatchers.IO) {
        fileFor(key)?.delete()
        Unit
    }
}
