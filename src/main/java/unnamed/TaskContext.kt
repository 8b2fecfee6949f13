package unnamed

/**
 * What a task is run with: its mode (as the scheduler counts blocking and non-blocking tasks) and
 * what is done once the task has run. Network tasks get one handed to NetworkTask.onExecute (may
 * be null).
 */
interface TaskContext {
    val taskMode: Int

    fun afterTask()
}
