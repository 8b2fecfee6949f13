package unnamed

import java.util.NoSuchElementException
import kotlin.collections.LongIterator as AbstractLongIterator

class LongRangeIterator(first: Long, last: Long, val step: Long) : AbstractLongIterator() {
    private val finalElement: Long = last
    /**
     * The range is empty when step points away from last, e.g. first 5, last 1, step 1.
     */
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next: Long = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextLong(): Long {
        val value = next
        // Iteration ends only on an exact match with last, e.g. 1 to 7 step 3 yields 1, 4, 7.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }
}
