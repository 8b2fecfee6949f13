/*
 * Singleton empty source: iteration yields nothing, and every slice returns itself.
 */
package unnamed

public object EmptyIterable : SliceableSource<Nothing>, IterableSource<Nothing> {
    override fun iterator(): Iterator<Nothing> = EmptyIterator

    override fun slice(index: Int): EmptyIterable = EmptyIterable
}
