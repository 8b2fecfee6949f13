package unnamed

import java.util.concurrent.CancellationException

/**
 * Does nothing when the context holds no ContextJob.
 */
fun TaskContext.cancelContextJob(cause: CancellationException?) {
    this[ContextJob]?.cancel(cause)
}
