/*
 * Stores up to ten integer settings by id, with a bitmask that records which ids hold a value.
 * Getters return defaults for unset ids. merge copies only the set values of another instance and
 * overwrites any clashing ones.
 */
package app.http2

/**
 * Imeplementation of HTTP/2 SETTINGS frame
 */
class Settings2 {
    /** Bit `i` is set when `values[i]` holds a value. */
    private var presentValues = 0
    private val values = IntArray(10)

    fun isSet(id: Int): Boolean = presentValues and (1 shl id) != 0

    fun valueAt(id: Int): Int = values[id]

    fun set(id: Int, value: Int): Settings2 {
        // Ids outside 0..9 are skipped without error, so they never change size().
        if (id < 0 || id >= values.size) return this
        val bit = 1 shl id
        presentValues = presentValues or bit
        values[id] = value
        return this
    }

    fun size(): Int = Integer.bitCount(presentValues)

    /**
     * Mask 0x2 equals 1 shl 1 and matches values[1]; in the same way 0x80 is bit 7, 0x10 is bit 4
     * and 0x20 is bit 5.
     */
    fun getHeaderTableSize(): Int = if (presentValues and 0x2 != 0) values[1] else -1

    fun getInitialWindowSize(): Int = if (presentValues and 0x80 != 0) values[7] else 65535

    fun getMaxConcurrentStreams(): Int = if (presentValues and 0x10 != 0) values[4] else Integer.MAX_VALUE

    fun getMaxFrameSize(defaultValue: Int): Int = if (presentValues and 0x20 != 0) values[5] else defaultValue

    fun merge(other: Settings2) {
        for (i in 0 until 10) {
            if (other.isSet(i)) {
                set(i, other.valueAt(i))
            }
        }
    }

    companion object
}
