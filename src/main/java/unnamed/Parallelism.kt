/*
 * Throws IllegalArgumentException for parallelism values below one.
 */
package unnamed

internal object Parallelism {

    fun checkParallelism(value: Int) {
        require(value >= 1) { "Expected positive parallelism level, but got $value" }
    }

}
