/*
 * Holds a task mode and does nothing after a task finishes.
 */
package unnamed

class TaskContextImpl(
    override val taskMode: Int
) : TaskContext {
    override fun afterTask() {}
}
