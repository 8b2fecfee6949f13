/*
 * Caches the continuation that the context's ContinuationInterceptor wraps around this one:
 * intercepted() builds it once and falls back to this when no interceptor is present.
 * releaseIntercepted() returns a distinct wrapper to the interceptor.
 */
package unnamed

import kotlin.SinceKotlin
import kotlin.coroutines.Continuation as Continuation2
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

@SinceKotlin("1.3")
internal abstract class InterceptedContinuation(
    continuation: Continuation2<Any?>?,
    private val _context: CoroutineContext?
) : BaseContinuationImpl(continuation) {
    constructor(continuation: Continuation2<Any?>?) : this(continuation, continuation?.context)
    /**
     * Throws when _context is null, which the secondary constructor passes when continuation is
     * null.
     */
    override val context: CoroutineContext
        get() = _context!!
    @Transient
    private var intercepted: Continuation2<Any?>? = null
    fun intercepted(): Continuation2<Any?> =
        intercepted
            ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
                .also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted

        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }

        // Once the cache holds CompletedContinuation, later intercepted() calls return it and
        // never ask the interceptor again.
        this.intercepted = CompletedContinuation
    }
}
