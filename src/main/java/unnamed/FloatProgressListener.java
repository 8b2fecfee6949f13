/*
 * Defines a callback that reports progress as a single float percentage.
 */
package unnamed;

public interface FloatProgressListener {
    /**
     * 进度回调接口
     */
    void onProgress(float percent);
}
