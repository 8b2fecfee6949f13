/*
 * Merges a job with the continuation that resumes it. resumeWith wraps the result in
 * CompletedState and passes it to resume; unless children are still pending, afterResume then
 * hands the state to afterCompletion. onCompletionInternal sends a final state to onCancelled or
 * onCompleted. context is lateinit, so it must be set before resuming, naming or handling an
 * exception.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.Continuation as Continuation2
import kotlin.coroutines.CoroutineContext

/**
 * A job that is also the continuation resuming it.
 */
@InternalCoroutinesApi
internal abstract class ContinuationJob<in T> : AbstractCoroutine(true), Job, Continuation2<T> {
    final override lateinit var context: CoroutineContext
    override val isActive: Boolean get() = super.isActive
    final override fun resumeWith(result: Result<T>) {
        val state = resume(CompletedState(result))
        // still waiting for children to complete
        if (state === COMPLETING_WAITING_CHILDREN) return
        afterResume(state)
    }
    open fun afterResume(state: Any?) {
        afterCompletion(state)
    }
    @Suppress("UNCHECKED_CAST")
    final override fun onCompletionInternal(state: Any?) {
        if (state is CompletedExceptionally) {
            onCancelled(state.cause, state.handled)
        } else {
            // Any state other than CompletedExceptionally is cast unchecked to T and passed on as
            // the success value.
            onCompleted(state as T)
        }
    }
    open fun onCompleted(value: T) {}
    open fun onCancelled(cause: Throwable, handled: Boolean) {}
    final override fun handleOnCompletionException(exception: Throwable) =
        handleCoroutineException(context, exception)

    /**
     * With a coroutine name io in the context the result is the quoted name, a colon and the base
     * name; with no name it is just the base name.
     */
    override fun nameString(): String =
        coroutineName(context).let { name ->
            if (name == null) super.nameString()
            else "\"$name\":${super.nameString()}"
        }

    override fun cancellationExceptionMessage(): String = "${simpleClassNameOf(this)} was cancelled"
}
