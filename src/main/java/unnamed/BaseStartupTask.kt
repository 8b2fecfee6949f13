/*
 * Supplies defaults for startup tasks: no dependencies, synchronous run and the shared executor.
 * It gates completion on a CountDownLatch sized by dependencyCount. Each release counts the latch
 * down by one, and awaitCompletion blocks until it reaches zero. Both the latch and the dispatcher
 * list are created on first access.
 */
package unnamed

import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor

abstract class BaseStartupTask<T> : IStartupTask<T> {
    /**
     * Lazy creation means the subclass overrides of dependencyNames and dependencies are in effect
     * when the count is taken; with zero dependencies, waiting returns at once.
     */
    private val latchLazy = lazy { CountDownLatch(dependencyCount()) }
    private val dispatcherListLazy = lazy { mutableListOf<TaskController>() }

    override fun addDispatcher(dispatcher: TaskController) {
        dispatcherList.add(dispatcher)
    }

    val latch: CountDownLatch by latchLazy
    val dispatcherList: MutableList<TaskController> by dispatcherListLazy

    override fun getExecutor(): Executor = ExecutorHolder.getInstance().getExecutor()

    override fun release() = latch.countDown()

    // Named dependencies take precedence over class dependencies when present.
    override fun dependencyCount(): Int =
        dependencyNames()?.takeIf { it.isNotEmpty() }?.size
            ?: dependencies()?.size ?: 0

    override fun awaitCompletion() {
        try {
            // An interrupt ends the wait early; the trace is printed and the method returns
            // normally.
            latch.await()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    override fun dependencies(): List<Class<out IStartupTask<*>>>? = null

    override fun isAsync(): Boolean = false

    override fun onDependencyDone(startup: IStartupTask<*>, result: Any?) {}

    override fun dependencyNames(): List<String>? = null
}
