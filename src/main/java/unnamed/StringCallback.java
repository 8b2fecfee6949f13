/*
 * Single-method callback that hands one String result back to its caller.
 */
package unnamed;

public interface StringCallback {
    void onResult(String value);
}
