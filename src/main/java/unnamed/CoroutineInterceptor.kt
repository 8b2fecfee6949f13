/*
 * Defines a context element that wraps continuations and supplies default lookup and removal. An
 * element matches either its own Key or a polymorphic key that accepts this element's key through
 * isSubKey and whose tryCast succeeds.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * 协程拦截器, 作为协程上下文元素用于拦截 continuation
 */
@SinceKotlin("1.3")
public interface CoroutineInterceptor : CoroutineContext.Element {
    /**
     * 拦截器在协程上下文中的 Key
     */
    public companion object Key : CoroutineContext.Key<CoroutineInterceptor>

    /**
     * 拦截给定的 continuation, 返回拦截后的 continuation
     */
    public fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>

    /**
     * 释放由 interceptContinuation 返回的 continuation
     */
    public fun releaseInterceptedContinuation(continuation: Continuation<*>)

    // "get" 和 "minusKey" 的默认实现
    public override fun <E: CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        @Suppress("UNCHECKED_CAST")
        return if (key is AbstractKey<*, *>) {
            if (key.isSubKey(this.key)) key.tryCast(this) as? E else null
        } else {
            if (Key === key) this as E else null
        }
    }

    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return if (key is AbstractKey<*, *>) {
            // Removal needs both checks, so a polymorphic key whose cast rejects this element
            // leaves the context unchanged.
            if (key.isSubKey(this.key) && key.tryCast(this) != null) EmptyCoroutineContext else this
        } else {
            if (Key === key) EmptyCoroutineContext else this
        }
    }
}
