/*
 * Reads the Huawei advertising identifier off the caller's thread and wraps it in an
 * AdvertisingIdInfo with a "huawei" source label and the limit-ad-tracking flag. Any throwable
 * makes the result null. A missing Huawei library is only logged locally. Other failures are also
 * reported to the latest SumoLogger instance, if one exists.
 */
package advertising

import advertisingid.AdvertisingIdInfo
import android.content.Context
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.teads.sdk.utils.logger.TeadsLog
import tv.teads.sdk.utils.sumologger.SumoLogger

object AdvertisingIdProvider {
    suspend fun fetchAdvertisingInfo(context: Context): AdvertisingIdInfo? {
        // The Huawei client call runs on the IO dispatcher, so the caller suspends instead of
        // being blocked.
        return withContext(Dispatchers.IO) {
            try {
                val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                val id = info.id
                val trackingLimited = info.isLimitAdTrackingEnabled
                AdvertisingIdInfo(
                    "huawei",
                    id,
                    trackingLimited
                )
            } catch (throwable: Throwable) {
                // Class-loading errors mean the Huawei library is absent, so they are not sent to
                // remote logging.
                when (throwable) {
                    is NoClassDefFoundError, is ClassNotFoundException -> TeadsLog.e(
                        "PlayServicesManager",
                        "Huawei Services are not available, did you forget to add it to your dependencies?",
                        throwable
                    )

                    else -> {
                        TeadsLog.e(
                            "PlayServicesManager",
                            "Exception while getting Huawei AdvertisingId",
                            throwable
                        )
                        // When no SumoLogger instance exists, the remote report is skipped.
                        SumoLogger.getLatestInstance()
                            ?.j(
                                "PlayServicesManager",
                                "Exception while getting Huawei AdvertisingId",
                                throwable
                            )
                    }
                }
                null
            }
        }
    }
}
