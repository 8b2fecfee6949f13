/*
 * Receives error codes, completion, and progress as either a position with a percentage or
 * current/total counts.
 */
package unnamed;

public interface ProgressCallback
{
    void onError(int code, int extra);

    void onFinish();

    void onProgress(long position, int progress);

    void onProgressUpdate(long current, long total);
}
