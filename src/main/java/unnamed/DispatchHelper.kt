package unnamed

import kotlin.coroutines.Continuation

internal object DispatchHelper {
    /**
     * Resumes [continuation] with [result]; an intercepted continuation resumes on its dispatcher.
     */
    fun <T> dispatch(continuation: Continuation<T>, result: Result<T>) {
        continuation.resumeWith(result)
    }
}
