/*
 * Single-method callback passing a recognition id with its keyword.
 */
package unnamed;

/**
 * 监听语音识别回调
 *
 */
public interface AsrResultListener {
    void onASRResult(String asrId, String keyword);
}
