package charreader

import com.fleeksoft.ksoup.exception.IOException

/**
 * A closable stream of characters, read in chunks into a buffer.
 */
abstract class CharReader {

    companion object {
    }

    abstract fun close()

    /**
     * Follows the contract shown in StringCharReader: returns the number of chars read, or -1 at
     * end.
     */
    @Throws(IOException::class)
    abstract fun read(cbuf: CharArray, off: Int, len: Int): Int

}
