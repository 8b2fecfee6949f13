/*
 * Declares an empty abstract generic base with type parameter F.
 */
package unnamed

internal abstract class GenericBase<F>
