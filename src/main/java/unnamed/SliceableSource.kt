package unnamed

/**
 * A source that can be cut: slice(index) gives the elements from index on.
 */
interface SliceableSource<T> : IterableSource<T> {
    fun slice(index: Int): SliceableSource<T>
}
