/*
 * Routes a coroutine failure to the context's CoroutineExceptionHandler if there is one, otherwise
 * to the global handler. If the handler itself throws, both exceptions are merged and sent to the
 * global handler.
 */
package unnamed

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.CoroutineContext

@InternalCoroutinesApi
public fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    try {
        context[CoroutineExceptionHandler.Key]?.let {
            it.handleException(context, exception)
            return
        }
    } catch (t: Throwable) {
        handleCoroutineExceptionGlobally(context, mergeExceptions(exception, t))
        return
    }

    // no handler in the context
    handleCoroutineExceptionGlobally(context, exception)
}

internal fun mergeExceptions(originalException: Throwable, thrownException: Throwable): Throwable {
    // When the handler rethrows the same instance, it is passed on unwrapped, because an exception
    // cannot suppress itself.
    if (originalException === thrownException) return originalException
    val merged = RuntimeException("Exception while trying to handle coroutine exception", thrownException)
    merged.addSuppressed(originalException)
    return merged
}
