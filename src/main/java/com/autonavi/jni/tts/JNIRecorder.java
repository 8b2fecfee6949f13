package com.autonavi.jni.tts;

/**
 * A recorder that the audio engine records through; the engine holds its native address.
 */
public class JNIRecorder {

    protected final long mAddress;

    public JNIRecorder(long address) {
        mAddress = address;
    }
}
