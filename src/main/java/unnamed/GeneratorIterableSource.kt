package unnamed

/**
 * The elements getInitialValue() and then getNextValue of each element before, up to the first
 * null. Each iterator starts over from getInitialValue.
 */
internal class GeneratorIterableSource<T : Any>(
    private val getInitialValue: () -> T?,
    private val getNextValue: SingleArgCallback<T, T?>
) : IterableSource<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var nextItem: T? = null
        // -2 for the initial unknown, -1 for the next unknown, 0 for done, 1 for the next known
        var nextState: Int = -2

        private fun calcNext() {
            nextItem = if (nextState == -2) getInitialValue() else getNextValue(nextItem!!)
            nextState = if (nextItem == null) 0 else 1
        }

        override fun next(): T {
            if (nextState < 0) calcNext()
            if (nextState == 0) throw NoSuchElementException()
            val result = nextItem as T
            // The next element is computed only when it is asked for.
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState < 0) calcNext()
            return nextState == 1
        }
    }
}
