/*
 * Creates an event loop bound to the calling thread.
 */
package unnamed

object EventLoops {

    fun createEventLoop(): EventLoopDispatcher = EventLoop(Thread.currentThread())
}
