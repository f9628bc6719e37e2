/*
 * Checks that a GuardedList subclass whose checkMutable throws blocks each mutation path tried
 * here: iterator remove, removeIf, sortBy, list-iterator set and sub-list clear or add. The
 * content must be unchanged after the refused calls. Once unlocked, a sub-list clear passes
 * through to the backing list.
 */
package collections

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class GuardedListTest {

    private class LockableList : GuardedList(4) {
        var locked = false

        override fun checkMutable() {
            if (locked) throw UnsupportedOperationException("locked")
        }
    }

    @Test
    fun aLockedListRefusesChangesThroughItsIteratorsAndSubLists() {
        val list = LockableList().apply { addAll(listOf(3, 1, 2)); locked = true }
        assertThrows(UnsupportedOperationException::class.java) { list.iterator().apply { next() }.remove() }
        assertThrows(UnsupportedOperationException::class.java) { list.removeIf { it == 1 } }
        assertThrows(UnsupportedOperationException::class.java) { list.sortBy { it as Int } }
        assertThrows(UnsupportedOperationException::class.java) { list.listIterator(1).apply { next() }.set(0) }
        assertThrows(UnsupportedOperationException::class.java) { list.subList(0, 2).clear() }
        assertThrows(UnsupportedOperationException::class.java) { list.subList(0, 2).add(4) }
        assertEquals(listOf(3, 1, 2), list.toList())

        list.locked = false
        // Clearing positions 0 and 1 of [3, 1, 2] through the view leaves [2].
        list.subList(0, 2).clear()
        assertEquals(listOf(2), list.toList())
    }
}
