/*
 * Coroutine context element under its own Key that carries a mutable useEventLoop flag, false by
 * default.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement as AbstractContextElement
import kotlin.coroutines.CoroutineContext

@PublishedApi
internal class EventLoopContext : AbstractContextElement(Key) {
    @JvmField var useEventLoop = false

    companion object Key : CoroutineContext.Key<EventLoopContext>
}
