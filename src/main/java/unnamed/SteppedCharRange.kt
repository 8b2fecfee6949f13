package unnamed

/**
 * The chars from start towards endInclusive by step; last is the last of them reached.
 */
open class SteppedCharRange(start: Char, endInclusive: Char, val step: Int) : Iterable<Char> {
    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
    }

    val first: Char = start

    val last: Char = IntProgression.lastElement(start.code, endInclusive.code, step).toChar()

    override fun iterator(): Iterator<Char> = object : CharIterator() {
        private var hasNext = if (step > 0) first <= last else first >= last
        private var next = if (hasNext) first.code else last.code

        override fun hasNext(): Boolean = hasNext

        override fun nextChar(): Char {
            val value = next
            if (value == last.code) {
                if (!hasNext) throw NoSuchElementException()
                hasNext = false
            } else {
                next += step
            }
            return value.toChar()
        }
    }
}
