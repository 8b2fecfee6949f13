package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The iterator of a sequence builder: it runs the block (nextStep) until the block yields a value
 * or ends, and is the block's completion.
 */
internal class SequenceIterator<T> : SequenceScope<T>(), Iterator<T>, Continuation<Unit> {
    private var nextValue: T? = null
    private var hasValue = false
    private var done = false
    private var nextIterator: Iterator<T>? = null
    var nextStep: Continuation<kotlin.Unit>? = null

    override fun hasNext(): Boolean {
        while (true) {
            nextIterator?.let {
                if (it.hasNext()) return true
                nextIterator = null
            }
            if (hasValue) return true
            if (done) return false
            val step = nextStep!!
            nextStep = null
            step.resumeWith(Result.success(kotlin.Unit))
        }
    }

    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        nextIterator?.let { return it.next() }
        hasValue = false
        @Suppress("UNCHECKED_CAST")
        val value = nextValue as T
        nextValue = null
        return value
    }

    override suspend fun yield(value: T) {
        nextValue = value
        hasValue = true
        return suspendStep()
    }

    override suspend fun yieldAll(iterator: Iterator<T>) {
        if (!iterator.hasNext()) return
        nextIterator = iterator
        return suspendStep()
    }

    private suspend fun suspendStep(): kotlin.Unit = suspendCoroutineUninterceptedOrReturn { c ->
        nextStep = c
        COROUTINE_SUSPENDED
    }

    // Completion of the block (its result type is this package's Unit): the sequence ends, or its
    // failure is thrown to the caller.
    override fun resumeWith(result: Result<Unit>) {
        result.getOrThrow()
        done = true
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
