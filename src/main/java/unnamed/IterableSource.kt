package unnamed

interface IterableSource<T> {
    /**
     * As an operator, lets instances be used directly in for loops.
     */
    operator fun iterator(): Iterator<T>
}
