/*
 * Callback pair fired when an audio recording starts and when it stops, each passing one string.
 */
package unnamed;

public interface AudioRecordListener2 {
    void onAudioRecordStart(String s);

    void onAudioRecordStop(String s);
}
