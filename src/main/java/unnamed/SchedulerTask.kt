package unnamed

import kotlin.jvm.JvmField

/**
 * A task for a scheduler: what it runs (run), when it was submitted (in nanoseconds), and the
 * context it runs with.
 */
abstract class SchedulerTask(
    @JvmField var submissionTime: Long,
    @JvmField var taskContext: TaskContext
) : Runnable
