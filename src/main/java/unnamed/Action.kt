/*
 * Declares a single no-argument operation for implementations to perform.
 */
package unnamed

public interface Action {
    fun perform()
}
