/*
 * Receives a buffer of 16-bit audio samples together with a sample count.
 */
package unnamed;

public interface AudioDataCallback {
    void onAudioData(short[] data, int sampleCount);
}
