/*
 * Builds a lazy value through SynchronizedLazyImpl.
 */
package unnamed

fun <T> lazy(initializer: () -> T): Lazy<T> {
    return SynchronizedLazyImpl(initializer)
}
