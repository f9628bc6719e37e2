/*
 * Logging contract with three required levels: info, debug and error. verbose falls back to debug,
 * and warn and report fall back to error.
 */
package app.log

interface Log2 {
    fun info(message: String)
    fun verbose(message: String): Unit = debug(message)
    fun debug(message: String)
    fun warn(message: String): Unit = warn(message, null)
    fun warn(message: String, throwable: Throwable?): Unit = error(message, throwable)
    fun error(message: String, throwable: Throwable? = null)
    fun report(message: String, throwable: Throwable?): Unit = error(message, throwable)
}
