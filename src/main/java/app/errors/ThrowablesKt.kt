/*
 * Sets the receiver's cause through initCause, which throws IllegalStateException if a cause is
 * already set.
 */
package app.errors

fun Throwable.attachCause(cause: Throwable) {
    initCause(cause)
}
