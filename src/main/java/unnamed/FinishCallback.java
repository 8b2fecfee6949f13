/*
 * Callback interface reporting an integer completion code and a message when work finishes.
 */
package unnamed;

public interface FinishCallback {
    void onFinish(int code, String message);
}
