package unnamed

/**
 * Reads of system properties with a default: a property that is not set (or may not be read)
 * gives the default; one that is set must parse and, for numbers, lie within min..max.
 */
internal fun systemPropertyOrNull(propertyName: String): String? =
    try {
        System.getProperty(propertyName)
    } catch (e: SecurityException) {
        null
    }

internal fun getIntProperty(propertyName: String, defaultValue: Int, minValue: Int, maxValue: Int): Int =
    getLongProperty(propertyName, defaultValue.toLong(), minValue.toLong(), maxValue.toLong()).toInt()

internal fun getLongProperty(propertyName: String, defaultValue: Long, minValue: Long, maxValue: Long): Long {
    val value = systemPropertyOrNull(propertyName) ?: return defaultValue
    val parsed = value.toLongOrNull()
        ?: error("System property '$propertyName' has unrecognized value '$value'")
    if (parsed !in minValue..maxValue) {
        error("System property '$propertyName' should be in range $minValue..$maxValue, but is '$parsed'")
    }
    return parsed
}

internal fun getBooleanProperty(propertyName: String, defaultValue: Boolean): Boolean =
    systemPropertyOrNull(propertyName)?.toBoolean() ?: defaultValue

internal fun parseBoolean(propertyName: String, defaultValue: Boolean): Boolean =
    getBooleanProperty(propertyName, defaultValue)

/**
 * The platform side of SystemProps: the default buffer capacity of channels (a system property,
 * 64 unless set) and the trimming of property text.
 */
internal object StringsNative {
    fun defaultCapacity(): Int =
        getIntProperty("kotlinx.coroutines.channels.defaultBuffer", 64, 1, Int.MAX_VALUE - 1)

    /** The text without surrounding blanks, or null when nothing is left. */
    fun trimOrNull(content: String): String? = content.trim().ifEmpty { null }
}
