package unnamed

/**
 * The iterator of an empty source: it has no next element.
 */
internal object EmptyIterator : Iterator<Nothing> {
    override fun hasNext(): Boolean = false

    override fun next(): Nothing = throw NoSuchElementException()
}
