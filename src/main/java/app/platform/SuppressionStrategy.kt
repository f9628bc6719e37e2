package app.platform

/**
 * Records an exception as suppressed by another, where the platform's Throwable can.
 */
abstract class SuppressionStrategy {

    open fun suppress(cause: Throwable, exception: Throwable) {
        try {
            // Found by reflection; if the lookup or the call fails, nothing is recorded.
            Throwable::class.java.getMethod("addSuppressed", Throwable::class.java).invoke(cause, exception)
        } catch (e: ReflectiveOperationException) {
        }
    }
}
