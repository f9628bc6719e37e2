package ads3

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AdLoader {

    /**
     * Both this and the two functions below switch to the dispatcher from Dispatchers.IO for
     * storage access.
     */
    suspend fun load(context: Context, forceReload: Boolean = false): Any? {
        return withContext(Dispatchers.IO) {
            AssetStorage.loadScriptBundle(context, forceReload)
        }
    }

    suspend fun loadAsset(path: String, context: Context): Any? {
        return withContext(Dispatchers.IO) {
            AssetStorage.getScript(context, path, "adplayer.min.html")
        }
    }

    /**
     * Differs from loadAsset only in the fixed file name passed.
     */
    suspend fun loadScript(path: String, context: Context): Any? {
        return withContext(Dispatchers.IO) {
            AssetStorage.getScript(context, path, "adcore.min.js")
        }
    }
}
