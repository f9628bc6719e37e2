/*
 * Reports the running platform, which here is always Android.
 */
package device

enum class Platform {
    IOS, ANDROID
}

object PlatformDetector {
    fun detect(): Platform = Platform.ANDROID
}
