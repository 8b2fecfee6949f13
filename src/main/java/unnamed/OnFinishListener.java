/*
 * Callback reporting completion with an error code and message.
 */
package unnamed;

public interface OnFinishListener {
    void onFinish(int errorCode, String message);
}
