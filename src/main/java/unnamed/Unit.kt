/*
 * Declares a singleton whose toString returns the literal text kotlin.Unit.
 */
package unnamed

object Unit {
    override fun toString() = "kotlin.Unit"
}
