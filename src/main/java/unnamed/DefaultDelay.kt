package unnamed

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Delay

/**
 * The delay used when Main does not provide one: a daemon thread that resumes delayed
 * continuations when their time has come.
 */
internal object DefaultDelay : Delay {
    private val executor = Executors.newSingleThreadScheduledExecutor { r ->
        Thread(r, "DefaultDelay").apply { isDaemon = true }
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<kotlin.Unit>) {
        val future = executor.schedule({ continuation.resume(kotlin.Unit) }, timeMillis, TimeUnit.MILLISECONDS)
        // A cancelled wait gives up its scheduled resume.
        continuation.invokeOnCancellation { future.cancel(false) }
    }
}
