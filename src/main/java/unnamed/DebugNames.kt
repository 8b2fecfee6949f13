package unnamed

/**
 * The function forms of DebugStrings' classSimpleName and hexAddress (the identity hash in hex,
 * independent of any overridden hashCode()), as their callers name them.
 */
internal fun Any.classSimpleName(): String = classSimpleName

internal fun Any.hexAddress(): String = hexAddress

internal fun identityHex(any: Any): String = any.hexAddress

internal fun Any.simpleClassNameOf(): String = classSimpleName

internal fun Any.identityHexOf(): String = hexAddress
