package unnamed

import kotlin.BuilderInference
import kotlin.SinceKotlin
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

/*
 * Builds a lazy sequence whose elements are yielded by [block].
 * Every call to iterator() starts the [block] anew.
 */
@SinceKotlin("1.3")
public fun <T> sequence(@BuilderInference block: suspend SequenceScope<T>.() -> Unit): Sequence<T> = object : Sequence<T> {
    override fun iterator(): Iterator<T> = iterator(block)
}

@SinceKotlin("1.3")
public fun <T> iterator(@BuilderInference block: suspend SequenceScope<T>.() -> Unit): Iterator<T> {
    val iterator = SequenceIterator<T>()
    // The iterator is both receiver and completion, so yields and the block's end report back to
    // it. The block does not run until the iterator is first used.
    iterator.nextStep = block.createCoroutineUnintercepted(receiver = iterator, completion = iterator)
    return iterator
}

/**
 * The base of the sequence helpers (DefaultRequest, SequenceFactory); the builders above stand beside it.
 */
open class BaseRequest
