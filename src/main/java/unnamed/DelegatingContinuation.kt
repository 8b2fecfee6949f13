/*
 * Wraps another continuation and forwards every result to it, either resuming it directly or
 * dispatching it through its intercepted form.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame as CallerFrame

internal open class DelegatingContinuation<T>(
    @JvmField var delegate: Continuation<T>
) : ContinuationBase<T>(), CallerFrame {

    /**
     * Stack walking passes through to the delegate only when the delegate is itself a frame; this
     * wrapper adds no stack trace element of its own.
     */
    final override val callerFrame: CallerFrame?
        get() = delegate as? CallerFrame

    final override fun getStackTraceElement(): StackTraceElement? {
        return null
    }

    override fun resumeDelegate(state: Any?) {
        delegate.resumeWith(recoverResult(state, delegate))
    }

    override fun dispatchResume(result: Any?) {
        DispatchHelper.dispatch(delegate.intercepted(), recoverResult(result, delegate))
    }

    final override val isReusable: Boolean
        get() = true
}
