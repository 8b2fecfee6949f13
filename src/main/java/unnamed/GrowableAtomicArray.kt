/*
 * An index-addressed array that grows when a write lands past its end, while reads past the end
 * return null instead of throwing. size reports capacity, not the number of stored elements.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray

class GrowableAtomicArray<T>(initialLength: Int) {
    @Volatile
    private var array = AtomicReferenceArray<T?>(initialLength)

    fun setElement(index: Int, element: T?) {
        val currentArray = array
        val currentLength = currentArray.length()
        if (index < currentArray.length()) {
            currentArray.set(index, element)
            return
        }
        // This grows to at least double the length. With length 4, writing index 5 gives max(6, 8)
        // = 8, and writing index 20 gives 21.
        val newArray = AtomicReferenceArray<T?>((index + 1).coerceAtLeast(currentLength * 2))
        for (i in 0..<currentLength) {
            newArray.set(i, currentArray.get(i))
        }
        newArray.set(index, element)
        // The new array is assigned only after the copy and the write are done.
        array = newArray
    }

    fun getElement(index: Int): T? = with(array) { if (index < length()) get(index) else null }

    fun size(): Int = array.length()
}
