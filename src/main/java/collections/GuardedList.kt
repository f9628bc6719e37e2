/*
 * Wraps an ArrayList as a MutableList in which every change first calls the subclass's
 * checkMutable, while reads go straight to the backing list. Direct mutators, iterators and
 * subList views all send changes through a checked path, so checkMutable can stop a change by
 * throwing before the list is touched.
 */
package collections

internal abstract class GuardedList(capacity: Int) : MutableList<Any?> {
    /**
     * capacity only sizes the initial backing array; the list grows past it as elements are added.
     */
    private val items = ArrayList<Any?>(capacity)

    override fun add(element: Any?): Boolean {
        checkMutable()
        return items.add(element)
    }

    override fun addAll(elements: Collection<Any?>): Boolean {
        checkMutable()
        return items.addAll(elements)
    }

    override fun clear() {
        checkMutable()
        items.clear()
    }

    // Called before every mutating operation.
    abstract fun checkMutable()

    override fun contains(element: Any?): Boolean {
        return items.contains(element)
    }

    override fun containsAll(elements: Collection<Any?>): Boolean {
        return items.containsAll(elements)
    }

    override fun get(index: Int): Any? {
        return items[index]
    }

    override fun indexOf(element: Any?): Int {
        return items.indexOf(element)
    }

    override fun isEmpty(): Boolean {
        return items.isEmpty()
    }

    /**
     * iterator() goes through listIterator(0), so a loop that calls remove() gets the same check.
     */
    override fun iterator(): MutableIterator<Any?> {
        return listIterator()
    }

    override fun lastIndexOf(element: Any?): Int {
        return items.lastIndexOf(element)
    }

    override fun listIterator(): MutableListIterator<Any?> {
        return listIterator(0)
    }

    override fun removeAt(index: Int): Any? {
        checkMutable()
        return items.removeAt(index)
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        checkMutable()
        return items.removeAll(elements)
    }

    override fun remove(element: Any?): Boolean {
        checkMutable()
        return items.remove(element)
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        checkMutable()
        return items.retainAll(elements)
    }

    override fun set(index: Int, element: Any?): Any? {
        checkMutable()
        return items.set(index, element)
    }

    override fun add(index: Int, element: Any?) {
        checkMutable()
        items.add(index, element)
    }

    override fun addAll(index: Int, elements: Collection<Any?>): Boolean {
        checkMutable()
        return items.addAll(index, elements)
    }

    override val size: Int
        get() = items.size

    // The view's changes reach this list through set, add and removeAt, so they are checked too.
    override fun subList(fromIndex: Int, toIndex: Int): MutableList<Any?> {
        // The anonymous list spans the whole GuardedList and reads its size live, and its
        // inherited add(element) lands on the overridden add(index) and so hits checkMutable.
        // subList then narrows the range: subList(1, 3) on five elements exposes indices 1 and 2
        // as 0 and 1.
        return object : AbstractMutableList<Any?>() {
            override val size: Int get() = this@GuardedList.size
            override fun get(index: Int): Any? = this@GuardedList[index]
            override fun set(index: Int, element: Any?): Any? = this@GuardedList.set(index, element)
            override fun add(index: Int, element: Any?) = this@GuardedList.add(index, element)
            override fun removeAt(index: Int): Any? = this@GuardedList.removeAt(index)
        }.subList(fromIndex, toIndex)
    }

    // Iterators, and sort or removeIf that go through them, check before changing the list.
    override fun listIterator(index: Int): MutableListIterator<Any?> {
        val iterator = items.listIterator(index)
        // Delegation hands next, previous and the index queries straight to the ArrayList
        // iterator. Only remove, set and add are overridden to check first, and they act on that
        // same iterator, so its cursor stays in step.
        return object : MutableListIterator<Any?> by iterator {
            override fun remove() {
                checkMutable()
                iterator.remove()
            }

            override fun set(element: Any?) {
                checkMutable()
                iterator.set(element)
            }

            override fun add(element: Any?) {
                checkMutable()
                iterator.add(element)
            }
        }
    }
}
