@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.internal.LowPriorityInOverloadResolution
import unnamed.EmptyIterable as EmptyIterableSource

open class SequenceFactory() : DefaultRequest() {
    companion object {
        /**
         * Creates a sequence that returns all elements from the given iterator.
         * The sequence is [constrained once][constrainOnce].
         */
        @JvmStatic
        fun <T> Iterator<T>.asSequence(): IterableSource<T> = object : IterableSource<T> {
            // Every iterator() call returns the same iterator, so the elements can be consumed
            // only once.
            override fun iterator(): Iterator<T> = this@asSequence
        }.constrainOnce()

        /**
         * Wraps the given sequence in a [ConstrainedSequence] unless it already is one.
         */
        @JvmStatic
        fun <T> IterableSource<T>.constrainOnce(): IterableSource<T> {
            // An already constrained sequence is returned as is, so it is never wrapped twice.
            return if (this is ConstrainedSequence<T>) this else ConstrainedSequence(this)
        }

        /**
         * Creates a sequence that starts with [seed] and gets each next element from [nextFunction].
         * Returns an empty sequence when [seed] is null.
         */
        @LowPriorityInOverloadResolution
        @JvmStatic
        fun <T : Any> generateSequence(seed: T?, nextFunction: SingleArgCallback<T, T?>): IterableSource<T> =
            if (seed == null) EmptyIterableSource else GeneratorIterableSource({ seed }, nextFunction)
    }
}
