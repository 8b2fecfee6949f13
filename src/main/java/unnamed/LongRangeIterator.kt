/*
 * Iterates Longs from first toward last by step and ends on the last value that step reaches
 * exactly.
 */
package unnamed

import java.util.NoSuchElementException
import kotlin.collections.LongIterator as AbstractLongIterator

class LongRangeIterator(first: Long, last: Long, val step: Long) : AbstractLongIterator() {
    private val finalElement: Long = when {
        // For a negative step, first 10 and last 2 give 2 + (10 - 2) mod 3 = 4, so the iterator
        // yields 10, 7, 4.
        step > 0 && first <= last -> last - differenceModulo(last, first, step)
        step < 0 && first >= last -> last + differenceModulo(first, last, -step)
        else -> last
    }
    /**
     * An empty range, such as first greater than last with a positive step, starts with hasNext
     * false.
     */
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    /**
     * On an empty range, next is set equal to finalElement so the first nextLong call reaches the
     * throw.
     */
    private var next: Long = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextLong(): Long {
        val value = next
        // Iteration ends on an exact match with the last reachable element, e.g. 1 to 8 step 3 yields 1, 4, 7.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }

    /**
     * Computes (a - b) mod c from the floorMod of each operand, which avoids overflow in a - b.
     */
    private fun differenceModulo(a: Long, b: Long, c: Long): Long =
        Math.floorMod(Math.floorMod(a, c) - Math.floorMod(b, c), c)
}
