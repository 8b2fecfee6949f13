package unnamed

import kotlinx.coroutines.CompletionHandlerException

/** What resume answers when a completion still waits for children; a job here has none. */
@JvmField
internal val COMPLETING_WAITING_CHILDREN = Symbol("COMPLETING_WAITING_CHILDREN")

private val NEW = Symbol("NEW")
private val ACTIVE = Symbol("ACTIVE")

/**
 * A job's state in its plainest form: new or active until it is completed once, then its final
 * state (a value, or CompletedExceptionally) stands.
 */
abstract class AbstractCoroutine(active: Boolean) : Job {
    @Volatile
    private var state: Any? = if (active) ACTIVE else NEW

    open val isActive: Boolean get() = state === ACTIVE

    val isCompleted: Boolean get() = state !== ACTIVE && state !== NEW

    /**
     * Completes the job with [proposedUpdate] and tells onCompletionInternal; returns the final state.
     */
    fun resume(proposedUpdate: Any?): Any? {
        synchronized(this) {
            check(!isCompleted) { "Job $this is already complete, but is being completed with $proposedUpdate" }
            state = proposedUpdate
        }
        try {
            onCompletionInternal(proposedUpdate)
        } catch (e: Throwable) {
            handleOnCompletionException(CompletionHandlerException("Exception in completion handler of $this", e))
        }
        return proposedUpdate
    }

    /** Runs when the job completes other than through resume. */
    protected open fun afterCompletion(state: Any?) {}

    protected open fun onCompletionInternal(state: Any?) {}

    open fun handleOnCompletionException(exception: Throwable) {
        throw exception
    }

    open fun nameString(): String = classSimpleName

    protected open fun cancellationExceptionMessage(): String = "Job was cancelled"

    override fun toString(): String =
        "${nameString()}{${if (isActive) "Active" else if (isCompleted) "Completed" else "New"}}@$hexAddress"
}
