package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * An exception that no handler in the context took goes to the current thread's uncaught-exception
 * handler, as any uncaught exception of that thread.
 */
internal fun handleCoroutineExceptionGlobally(context: CoroutineContext, exception: Throwable) {
    val thread = Thread.currentThread()
    thread.uncaughtExceptionHandler?.uncaughtException(thread, exception)
}
