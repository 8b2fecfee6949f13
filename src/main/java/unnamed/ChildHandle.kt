/*
 * Pairs a Job with an optional disposable handle, and is itself a Job.
 */
package unnamed

import kotlinx.coroutines.DisposableHandle as Handle

class ChildHandle(
    @JvmField
    val job: Job,
    @JvmField
    val handle: Handle?
) : Job
