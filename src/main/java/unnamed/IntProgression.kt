package unnamed

/**
 * The ints from start towards endInclusive by step; last is the last of them reached.
 */
open class IntProgression(start: Int, endInclusive: Int, val step: Int) : Iterable<Int> {
    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
    }

    val first: Int = start

    val last: Int = lastElement(start, endInclusive, step)

    /** Empty when step points away from last, e.g. 5 to 1 by 1. */
    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    override fun iterator(): Iterator<Int> = object : IntIterator() {
        private var hasNext = !isEmpty()
        private var next = if (hasNext) first else last

        override fun hasNext(): Boolean = hasNext

        override fun nextInt(): Int {
            val value = next
            if (value == last) {
                if (!hasNext) throw NoSuchElementException()
                hasNext = false
            } else {
                next += step
            }
            return value
        }
    }

    internal companion object {
        fun lastElement(start: Int, end: Int, step: Int): Int = when {
            step > 0 -> if (start >= end) end else end - Math.floorMod(end - start, step)
            else -> if (start <= end) end else end + Math.floorMod(start - end, -step)
        }
    }
}
