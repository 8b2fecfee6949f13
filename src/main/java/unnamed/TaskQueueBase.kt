/*
 * An abstract contract for a task queue covering delayed scheduling, thread wake-up, startup and
 * shutdown, use counting, and stepping.
 */
package unnamed

internal abstract class TaskQueueBase {
    abstract fun scheduleTask(polledTask: Any, delay: Long)

    abstract fun wakeThread(thread: Thread)

    abstract fun shutdown()

    abstract fun processNextTask(): Long

    abstract fun startup()

    abstract fun incrementUseCount()

    abstract fun decrementUseCount()
}
