/*
 * Base for mutable lists built on java.util.AbstractList; subclasses must supply removeAt and
 * size.
 */
package unnamed

@SinceKotlin("1.1")
abstract class AbstractIndexedList<E> : java.util.AbstractList<E>(), MutableList<E> {
    abstract override fun removeAt(index: Int): E

    abstract override val size: Int
}
