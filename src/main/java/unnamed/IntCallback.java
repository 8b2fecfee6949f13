/*
 * Callback that hands one int result to its implementer.
 */
package unnamed;

public interface IntCallback {
    void onResult(int result);
}
