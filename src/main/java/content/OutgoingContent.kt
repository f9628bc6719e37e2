/*
 * Models an outgoing body as a closed family: each subclass reports an optional length and gives
 * its payload as nothing, a byte array or a read channel.
 */
package content

import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.util.Attributes
import io.ktor.utils.io.ByteReadChannel

sealed class OutgoingContent {
    public abstract fun contentLength(): Long?
    public open fun contentType(): ContentType? = null
    /**
     * Returns a new empty Attributes on each call.
     */
    public open fun attributes(): Attributes = Attributes()
    public open fun headers(): Headers? = null

    public abstract class NoContent : OutgoingContent()
    
    public abstract class ByteArrayContent : OutgoingContent() {
        public abstract fun toBytes(): ByteArray
    }

    public abstract class ReadChannelContent : OutgoingContent() {
        public abstract fun readChannel(): ByteReadChannel
    }
}
