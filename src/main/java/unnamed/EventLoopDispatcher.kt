package unnamed

import kotlinx.coroutines.CoroutineDispatcher

/**
 * A dispatcher that runs its tasks on one thread in a loop; processNextEvent runs the next task
 * and answers how long (in nanoseconds) the loop may wait before the next one.
 */
abstract class EventLoopDispatcher : CoroutineDispatcher() {
    abstract fun processNextEvent(): Long
}
