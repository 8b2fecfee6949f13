/*
 * Callback that receives either an integer result or an integer error code.
 */
package unnamed;

public interface IntResultListener {
    void onResult(int result);

    void onError(int code);
}
