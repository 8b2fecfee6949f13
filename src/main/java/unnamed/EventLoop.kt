/*
 * Binds an EventLoopBase to the thread it is given at construction.
 */
package unnamed

internal class EventLoop(override val thread: Thread) : EventLoopBase()
