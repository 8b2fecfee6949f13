/*
 * Scheduler task that wraps a Runnable. Its finally block makes the task context's afterTask run
 * even when the block throws.
 */
package unnamed

import kotlin.jvm.JvmField

class ScheduledRunnable(
    @JvmField val block: Runnable,
    time: Long,
    taskContext: TaskContext
) : SchedulerTask(time, taskContext) {
    override fun run() {
        try {
            block.run()
        } finally {
            taskContext.afterTask()
        }
    }

    override fun toString(): String = "Task[${block.simpleClassNameOf()}@${block.identityHexOf()}, $submissionTime, $taskContext]"
}
