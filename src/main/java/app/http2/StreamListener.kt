package app.http2

import okio.BufferedSource
import okhttp3.internal.http2.ErrorCode

/**
 * Receives the events of the streams of a connection.
 *
 * [noOp] accepts every request and header block and skips all received data.
 */
interface StreamListener {

    /**
     * Called with the request headers of a stream.
     */
    fun onRequest(streamId: Int, requestHeaders: List<*>): Boolean

    /**
     * Called with the response headers of a stream.
     */
    fun onHeaders(streamId: Int, responseHeaders: List<*>, inFinished: Boolean): Boolean

    /**
     * Called when `length` bytes of stream data can be read from [source].
     */
    fun onData(streamId: Int, source: BufferedSource, length: Int, inFinished: Boolean): Boolean

    /**
     * Called when a stream is reset with [errorCode].
     */
    fun onReset(streamId: Int, errorCode: ErrorCode)

    companion object {
        /** Default implementation of [StreamListener]. */
        @JvmField
        val noOp: StreamListener = object : StreamListener {
            // A reset needs no handling when nothing is tracked per stream.
            override fun onReset(streamId: Int, errorCode: ErrorCode) {
            }
            // Returning true accepts the header block without looking at it.
            override fun onRequest(streamId: Int, requestHeaders: List<*>): Boolean = true
            override fun onHeaders(streamId: Int, responseHeaders: List<*>, inFinished: Boolean): Boolean = true
            // Skipping exactly `length` bytes consumes this stream's data, so the source is left
            // at the bytes that follow it even though the data is ignored.
            override fun onData(streamId: Int, source: BufferedSource, length: Int, inFinished: Boolean): Boolean {
                source.skip(length.toLong())
                return true
            }
        }
    }
}
