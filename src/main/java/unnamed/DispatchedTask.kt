package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * A continuation that resumes [delegate] on [dispatcher]'s thread, as a task the dispatcher runs.
 */
internal class DispatchedTask<in T>(
    @JvmField val dispatcher: CoroutineDispatcher,
    @JvmField val delegate: Continuation<T>
) : Continuation<T> {
    override val context: CoroutineContext get() = delegate.context

    override fun resumeWith(result: Result<T>) {
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, Runnable { delegate.resumeWith(result) })
        } else {
            delegate.resumeWith(result)
        }
    }

    override fun toString(): String = "DispatchedTask[$dispatcher, ${delegate.toDebugString}]"
}
