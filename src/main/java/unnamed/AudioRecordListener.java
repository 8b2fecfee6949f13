/*
 * Callback contract that receives a file path when audio recording starts and when it stops.
 */
package unnamed;

public interface AudioRecordListener {
    /**
     * 开始录音
     */
    void onAudioRecordStart(String path);

    /**
     * 停止录音
     */
    void onAudioRecordStop(String path);
}
