package unnamed

import kotlin.coroutines.RestrictsSuspension

/**
 * The scope of a sequence builder's block: each yield hands a value to the sequence's iterator and
 * suspends the block until the next value is asked for.
 */
@RestrictsSuspension
abstract class SequenceScope<in T> {
    abstract suspend fun yield(value: T)

    abstract suspend fun yieldAll(iterator: Iterator<T>)
}
