package unnamed

/**
 * Names for debug strings: the simple class name and the identity hash in hex (independent of
 * any overridden hashCode()).
 */
internal fun Any.classSimpleName(): String = javaClass.simpleName

internal fun Any.hexAddress(): String = identityHex(this)

internal fun identityHex(any: Any): String = Integer.toHexString(System.identityHashCode(any))

internal fun Any.simpleClassNameOf(): String = javaClass.simpleName

internal fun Any.identityHexOf(): String = identityHex(this)
