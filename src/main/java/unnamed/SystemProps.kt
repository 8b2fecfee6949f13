/*
 * Top-level wrappers that pass bounded, defaulted property reads and two string helpers on to
 * other functions.
 */
@file:JvmName("SystemProps")

package unnamed

/**
 * The default and bounds are passed to getIntProperty unchanged.
 */
fun systemProp(propertyName: String, defaultValue: Int, minValue: Int, maxValue: Int): Int =
    getIntProperty(propertyName, defaultValue, minValue, maxValue)

fun systemProp(propertyName: String, defaultValue: Long, minValue: Long, maxValue: Long): Long =
    getLongProperty(propertyName, defaultValue, minValue, maxValue)

fun systemProp(propertyName: String, defaultValue: Boolean): Boolean =
    getBooleanProperty(propertyName, defaultValue)

fun defaultCapacity(): Int {
    return StringsNative.defaultCapacity()
}

fun trimOrNull(content: String): String? {
    return StringsNative.trimOrNull(content)
}
