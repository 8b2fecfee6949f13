/*
 * Describes a range by its start and inclusive end, with static helpers that treat a start above
 * the end as empty and test membership inclusively at both bounds.
 */
package unnamed

interface ClosedRange<T : Comparable<T>> {
    val start: T
    val endInclusive: T

    class ClosedRangeHelper{
        companion object {
            @JvmStatic
            fun <T : Comparable<T>> isEmpty(range: ClosedRange<T>): Boolean = range.start > range.endInclusive
            @JvmStatic
            fun <T : Comparable<T>> contains(range: ClosedRange<T>, value: T): Boolean = value >= range.start && value <= range.endInclusive
        }
    }
}
