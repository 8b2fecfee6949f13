/*
 * Declares a dispatcher base that can also be closed, with a polymorphic context key that finds a
 * CloseableDispatcher among dispatcher elements by safe cast, or yields null.
 */
package unnamed

import java.io.Closeable
import kotlin.ExperimentalStdlibApi
import kotlin.coroutines.AbstractCoroutineContextKey as AbstractKey
import kotlinx.coroutines.CoroutineDispatcher

/**
 * CoroutineDispatcher 的子类, 实现 Closeable 以提供 close() 方法释放资源
 */
abstract class CloseableDispatcher : CoroutineDispatcher(), Closeable {
    @ExperimentalStdlibApi
    companion object DispatcherKey : AbstractKey<CoroutineDispatcher, CloseableDispatcher>(CoroutineDispatcher.Key, { it as? CloseableDispatcher })
}
