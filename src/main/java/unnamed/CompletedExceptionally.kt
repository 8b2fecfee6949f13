package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName

/**
 * The final state of a job that failed with [cause]; [handled] tells whether a handler took it.
 */
open class CompletedExceptionally(
    @JvmField val cause: Throwable,
    @JvmField val handled: Boolean = false
) {
    override fun toString(): String = "$classSimpleName[$cause]"
}

/** The job state of a continuation's result: its value, or CompletedExceptionally. */
@Suppress("FunctionName")
internal fun <T> CompletedState(result: Result<T>): Any? =
    result.fold({ it }, { CompletedExceptionally(it) })

/** The job state back as the result for [uCont]. */
@Suppress("UNCHECKED_CAST")
internal fun <T> recoverResult(state: Any?, uCont: Continuation<T>): Result<T> =
    if (state is CompletedExceptionally) Result.failure(state.cause) else Result.success(state as T)

/** The name a coroutine was given in its context, if any. */
internal fun coroutineName(context: CoroutineContext): String? = context[CoroutineName]?.name

internal fun simpleClassNameOf(any: Any): String = any.classSimpleName
