/*
 * Attaches a secondary exception to a primary one. It uses Throwable.addSuppressed when the SDK
 * level read by reflection is 19 or higher, or cannot be read, and otherwise defers to the base
 * SuppressionStrategy.
 */
package app.exception

import app.platform.SuppressionStrategy

internal abstract class AndroidSuppressionStrategy : SuppressionStrategy() {

    private val SDK_VERSION: Int? get() = SdkVersionHolder.sdkVersion

    private val isSdkAtLeast19: Boolean
        get() {
            // A missing SDK level counts as new enough; reflection failures, non-Int values and
            // values of zero or below all read as missing.
            val version = SDK_VERSION ?: return true
            return version >= 19
        }

    override fun suppress(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast19) {
            cause.addSuppressed(exception)
        } else {
            super.suppress(cause, exception)
        }
    }

    private object SdkVersionHolder {
        val sdkVersion: Int? = try {
            // Read Build.VERSION.SDK_INT through reflection
            val clazz = Class.forName("android.os.Build\$VERSION")
            val value = clazz.getField("SDK_INT").get(null)
            value as? Int
        } catch (t: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
