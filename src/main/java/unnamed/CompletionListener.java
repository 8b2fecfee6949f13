/*
 * Callback reporting an integer error code and a message on completion.
 */
package unnamed;

public interface CompletionListener {
    void onComplete(int errorCode, String msg);
}
