/*
 * Carries an advertising id, which may be null, along with the provider it came from and whether
 * limited ad tracking is on.
 */
package advertisingid

data class AdvertisingIdInfo(val provider: String, val id: String?, val isLimitAdTrackingEnabled: Boolean)
