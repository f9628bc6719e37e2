package ads3

import android.content.Context
import sm.Dispatchers
import sm.withContext

object AdLoader {

    /**
     * Both this and the two functions below switch to the dispatcher from Dispatchers.b() for
     * storage access.
     */
    suspend fun load(context: Context, forceReload: Boolean = false): Any? {
        return withContext(Dispatchers.b()) {
            AssetStorage.loadScriptBundle(context, forceReload)
        }
    }

    suspend fun loadAsset(path: String, context: Context): Any? {
        return withContext(Dispatchers.b()) {
            AssetStorage.getScript(context, path, "adplayer.min.html")
        }
    }

    /**
     * Differs from loadAsset only in the fixed file name passed.
     */
    suspend fun loadScript(path: String, context: Context): Any? {
        return withContext(Dispatchers.b()) {
            AssetStorage.getScript(context, path, "adcore.min.js")
        }
    }
}
