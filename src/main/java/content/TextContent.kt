/*
 * Sends a string as a byte-array body and encodes it once, at construction.
 */
package content

import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.charset
import io.ktor.utils.io.charsets.encodeToByteArray

class TextContent(
    private val text: String,
    private val contentType: ContentType,
    private val headers: Headers? = null
) : OutgoingContent.ByteArrayContent() {

    /**
     * Uses the charset named in contentType, or UTF-8 when there is none. The length counts these
     * bytes, so "é" in UTF-8 gives 2, not 1.
     */
    private val bytes: ByteArray = run {
        val charset = contentType.charset() ?: Charsets.UTF_8

        if (charset == Charsets.UTF_8) {
            text.encodeToByteArray()
        } else {
            charset.newEncoder().encodeToByteArray(text, 0, text.length)
        }
    }

    override fun contentLength(): Long = bytes.size.toLong()

    override fun contentType(): ContentType = contentType

    override fun headers(): Headers? = headers

    override fun toBytes(): ByteArray = bytes

    override fun toString(): String {
        // Shows at most the first 30 characters of the text.
        return "TextContent[${contentType()}] \"${text.take(30)}\""
    }
}
