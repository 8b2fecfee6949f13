/*
 * Exposes one Symbol labelled NULL as a field visible to JVM code.
 */
package unnamed

import kotlin.jvm.JvmField

@JvmField
internal val nullSymbol = Symbol("NULL")
