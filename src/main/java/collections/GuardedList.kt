package collections

/**
 * Wraps a private ArrayList; every mutating method calls checkMutable first, so a subclass can
 * reject a change by throwing there before the list is touched.
 */
internal abstract class GuardedList(capacity: Int) : MutableList<Any?> {
    /**
     * Capacity is only the initial size; the list still grows past it.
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

    /**
     * Read-only queries skip checkMutable and go straight to the backing list.
     */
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

    override fun iterator(): MutableIterator<Any?> {
        return items.iterator()
    }

    override fun lastIndexOf(element: Any?): Int {
        return items.lastIndexOf(element)
    }

    override fun listIterator(): MutableListIterator<Any?> {
        return items.listIterator()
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

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<Any?> {
        return items.subList(fromIndex, toIndex)
    }

    override fun listIterator(index: Int): MutableListIterator<Any?> {
        return items.listIterator(index)
    }
}
