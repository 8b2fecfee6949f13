/*
 * Models a closed Int range with step 1, reading its bounds from the inherited first and last.
 * Every empty range counts as equal to every other and hashes to -1.
 */
package unnamed

import kotlin.ranges.ClosedRange

class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), ClosedRange<Int> {
    /**
     * Checks if this range contains the specified [value].
     */
    override fun contains(value: Int): Boolean = first <= value && value <= last

    override fun isEmpty(): Boolean = first > last

    /**
     * Empty ranges compare equal whatever their bounds, so 5..2 equals 1..0, and hashCode must
     * therefore give them one shared value.
     */
    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * first + last)

    override fun toString(): String = "$first..$last"

    override val start: Int get() = first

    override val endInclusive: Int get() = last

    companion object {
        /** An empty range of values of type Int. */
        val EMPTY: IntRange = IntRange(1, 0)
    }
}
