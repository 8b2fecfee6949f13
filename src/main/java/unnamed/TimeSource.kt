package unnamed

/**
 * A source of monotonic time in nanoseconds; SystemNanoClock reads the system's.
 */
abstract class TimeSource {
    abstract fun nanoTime(): Long
}
