package unnamed

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

/**
 * An event loop over a queue of tasks: dispatch queues a task and wakes the loop's thread, which
 * runs the tasks in order through processNextEvent.
 */
internal abstract class EventLoopBase : EventLoopDispatcher() {
    protected abstract val thread: Thread

    private val queue = ArrayQueue<Runnable>()

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        synchronized(queue) { queue.addLast(block) }
        if (Thread.currentThread() !== thread) LockSupport.unpark(thread)
    }

    override fun processNextEvent(): Long {
        val task = synchronized(queue) { queue.removeFirst() } ?: return Long.MAX_VALUE
        task.run()
        return if (synchronized(queue) { queue.isEmpty }) Long.MAX_VALUE else 0L
    }
}
