/*
 * Forwards every logging call to a replaceable sink, which starts as a console printer. After
 * setSink, all later calls go to the new sink.
 */
package app.log

object LogTags: Log2 {

    private var sink: Log2 = ConsoleLogSink()

    override fun info(message: String){
        sink.info(message)
    }
    override fun warn(message: String) {
        sink.warn(message)
    }

    override fun error(message: String, throwable: Throwable?){
        sink.error(message, throwable)
    }
    override fun report(message: String, throwable: Throwable?) {
        sink.report(message, throwable)
    }

    override fun debug(message: String){
        sink.debug(message)
    }

    /**
     * The throwable is folded into the message text, because the sink's debug takes only a
     * message. A null throwable prints as "null".
     */
    fun debug(message: String, throwable: Throwable?) {
        sink.debug("$message: $throwable")
    }

    fun setSink(newSink: Log2) {
        sink = newSink
    }

    class ConsoleLogSink : Log2 {
        override fun info(message: String) {
            println(message)
        }

        override fun warn(message: String) {
            println(message)
        }

        /**
         * Prints the throwable's toString after a colon, while info, warn and debug print the
         * message alone.
         */
        override fun error(message: String, throwable: Throwable?) {
            println("$message: $throwable")
        }

        override fun report(message: String, throwable: Throwable?) {
            println("$message: $throwable")
        }

        override fun debug(message: String) {
            println(message)
        }
    }

}
