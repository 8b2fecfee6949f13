package unnamed;

import com.autonavi.jni.audio.AudioAttr;

/**
 * Receives the PCM audio that the audio service plays: len bytes of data, in the format of attr.
 */
public interface AudioContentListener {
    void onContent(byte[] data, int len, AudioAttr audioAttr);
}
