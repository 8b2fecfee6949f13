package unnamed

import java.util.concurrent.atomic.AtomicReference

/**
 * A source that can be iterated only once: a second iterator() call fails.
 */
internal class ConstrainedSequence<T>(sequence: IterableSource<T>) : IterableSource<T> {
    private val sequenceRef = AtomicReference(sequence)

    override fun iterator(): Iterator<T> {
        val sequence = sequenceRef.getAndSet(null) ?: throw IllegalStateException("This sequence can be consumed only once.")
        return sequence.iterator()
    }
}
