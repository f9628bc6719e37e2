// Stand-in for the Huawei ads identifier SDK (com.huawei.hms.ads.identifier, not served): no Huawei services here, so the lookup fails as it does on a device without them.
package com.huawei.hms.ads.identifier

import android.content.Context
import java.io.IOException

object AdvertisingIdClient {
    class Info(val id: String, val isLimitAdTrackingEnabled: Boolean)

    @JvmStatic
    fun getAdvertisingIdInfo(context: Context): Info = throw IOException("Huawei Mobile Services are not available")
}
