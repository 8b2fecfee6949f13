/*
 * Declares a source whose iterator operator lets for loops traverse it.
 */
package unnamed

interface IterableSource<out T> {
    operator fun iterator(): Iterator<T>
}
