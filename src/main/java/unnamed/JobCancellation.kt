/*
 * Cancels the Job held in a coroutine context with the given cause, and does nothing if the
 * context has no Job.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext as TaskContext
import kotlinx.coroutines.Job as ContextJob

fun TaskContext.cancelContextJob(cause: CancellationException?) {
    this[ContextJob]?.cancel(cause)
}
