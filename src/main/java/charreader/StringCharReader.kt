/*
 * Copies a String into caller buffers, advancing position. read returns the number of characters
 * copied, 0 for a zero length, or -1 once exhausted. After close, every read throws IOException.
 */
package charreader

import com.fleeksoft.ksoup.exception.IOException
import com.fleeksoft.ksoup.ported.io.ObjHelper

/**
 * [CharReader] over the characters of a [String].
 */
class StringCharReader(s: String) : CharReader() {

    private var source: String?
    private val length: Int
    private var position: Int

    init {
        source = s
        length = s.length
        position = 0
    }

    @Throws(IOException::class)
    private fun ensureOpen() {
        if (source == null) throw IOException("Stream closed")
    }

    override fun close() {
        source = null
    }

    @Throws(IOException::class)
    override fun read(cbuf: CharArray, off: Int, len: Int): Int {
        ensureOpen()
        ObjHelper.checkFromIndexSize(off, len, cbuf.size)
        if (len == 0) return 0
        if (position >= length) return -1
        // For example, with length 10 and position 8, asking for 5 copies 2 and returns 2.
        val n = Math.min(length - position, len)
        for (i in 0 until n) cbuf[off + i] = source!!.get(position + i)
        position += n
        return n
    }
}
