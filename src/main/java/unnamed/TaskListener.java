/*
 * Callback interface that reports a task's start, its integer progress and its failure.
 */
package unnamed;

public interface TaskListener {

    void onProgress(int progress);

    void onStart();

    void onError(ErrorCodeException exception);
}
