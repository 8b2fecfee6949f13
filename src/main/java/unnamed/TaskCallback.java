/*
 * Callback for a message task that reports progress steps, then either the resulting ImMessage or
 * an IMException.
 */
package unnamed;

public interface TaskCallback {

    void onProgress(double step);

    void onSuccess(ImMessage output);


    void onError(IMException ex);
}
