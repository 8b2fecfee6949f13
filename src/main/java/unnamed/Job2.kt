/*
 * Declares a job-like coroutine context element. It exposes its activity state, completion
 * callbacks that return a disposable handle, its cancellation exception, and cancellation with an
 * optional cause.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.DisposableHandle as CompletionHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.CoroutineContext

public interface Job2 : CoroutineContext.Element {
    /**
     * The companion is the context key, so context[Job2] finds this element.
     */
    public companion object Key : CoroutineContext.Key<Job2>

    public val isActive: Boolean

    @InternalCoroutinesApi
    public fun invokeOnCompletion(
        onCancelling: Boolean = false,
        invokeImmediately: Boolean = true,
        handler: SingleArgCallback<Throwable?, Unit>
    ): CompletionHandle

    @InternalCoroutinesApi
    public fun getCancellationException(): CancellationException

    public fun cancel(cause: CancellationException?)
}
