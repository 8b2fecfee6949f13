package unnamed

import kotlinx.coroutines.InternalCoroutinesApi

/**
 * A coroutine that hands its final state on to its caller: a resume passes it straight on
 * (resumeDelegate), a completion from elsewhere is dispatched (dispatchResume).
 */
@InternalCoroutinesApi
internal abstract class ContinuationBase<T> : ContinuationJob<T>() {
    abstract fun resumeDelegate(state: Any?)

    abstract fun dispatchResume(result: Any?)

    /** Whether the coroutine may be resumed again after it handed its state on. */
    open val isReusable: Boolean get() = false

    override fun afterResume(state: Any?) = resumeDelegate(state)

    override fun afterCompletion(state: Any?) = dispatchResume(state)
}
