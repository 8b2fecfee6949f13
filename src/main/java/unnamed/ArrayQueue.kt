/*
 * First-in, first-out queue kept in a circular array. `head` points at the next element to remove
 * and `tail` at the next free slot. Indices wrap by masking with `size - 1`. `addLast` doubles the
 * array as soon as it fills, so `head == tail` only ever means empty.
 */
package unnamed

internal open class ArrayQueue<T : Any> {
    /**
     * Capacity starts at 16 and only doubles, so it stays a power of two; the `and (size - 1)`
     * wrap depends on that.
     */
    private var elements = arrayOfNulls<Any>(16)
    private var head = 0
    private var tail = 0

    val isEmpty: Boolean
        get() = head == tail

    /**
     * Called only when full, with `head == tail`. It copies `head..n` to the front, then `0..head`
     * after it, so the order is kept. Example: with n = 16 and head = 5, slots 5..15 go to 0..10,
     * slots 0..4 go to 11..15, and then tail = 16 and head = 0.
     */
    private fun grow() {
        val n = elements.size
        val elements = arrayOfNulls<Any?>(n shl 1)
        this.elements.copyInto(
            destination = elements,
            destinationOffset = 0,
            startIndex = head,
            endIndex = head + this.elements.size - head
        )
        this.elements.copyInto(
            destination = elements,
            destinationOffset = this.elements.size - head,
            startIndex = 0,
            endIndex = head
        )
        this.elements = elements
        tail = n
        head = 0
    }

    fun addLast(element: T) {
        elements[tail] = element
        // The new element is already stored, so when the advanced tail reaches head every slot is
        // in use and the array grows at once.
        if (((tail + 1) and (elements.size - 1)).also { tail = it } == head) grow()
    }

    /**
     * Returns null when empty. The vacated slot is cleared so the queue no longer holds the
     * removed object.
     */
    fun removeFirst(): T? {
        if (isEmpty) return null
        val element = elements[head]
        elements[head] = null
        head = (head + 1) and (elements.size - 1)
        return element as T
    }
}
