/*
 * Helpers that give short debug labels, falling back to the class name and identity hash when
 * toString throws.
 */
package unnamed

import kotlin.coroutines.Continuation as TaskContinuation

internal val TaskContinuation<*>.toDebugString: String
    get() = when (this) {
        is DispatchedTask -> toString()
        else -> runCatching { toString() + "@" + hexAddress }
            .getOrElse { this.javaClass.name + '@' + hexAddress }
    }


/**
 * identityHashCode ignores any overridden hashCode, so the label is per instance; for example, 255
 * gives "ff".
 */
internal val Any.hexAddress: String
    get() = Integer.toHexString(System.identityHashCode(this))


internal val Any.classSimpleName: String
    get() = this.javaClass.simpleName
