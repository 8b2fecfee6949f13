package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * A context key that also finds elements of a subtype: a context lookup by [baseKey] (or by a key
 * derived from it) finds an element when [safeCast] accepts it.
 */
abstract class AbstractKey<B : CoroutineContext.Element, E : B>(
    baseKey: CoroutineContext.Key<B>,
    private val safeCast: (element: CoroutineContext.Element) -> E?
) : CoroutineContext.Key<E> {
    private val topmostKey: CoroutineContext.Key<*> = if (baseKey is AbstractKey<*, *>) baseKey.topmostKey else baseKey

    fun tryCast(element: CoroutineContext.Element): E? = safeCast(element)

    fun isSubKey(key: CoroutineContext.Key<*>): Boolean = key === this || topmostKey === key
}
