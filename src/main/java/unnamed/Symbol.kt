package unnamed

import kotlin.jvm.JvmField

/**
 * Named marker whose identity, not text, tells it apart from ordinary values.
 */
internal class Symbol(
        @JvmField val symbol: String
) {
    override fun toString(): String = "<$symbol>"
}
