package com.autonavi.jni.tts;

/**
 * The app side of the audio engine: the engine asks it for the player and the recorder of each
 * native audio object.
 */
public abstract class JNIAudioDelegate {

    public abstract JNIPlayer createPlayer(long address);

    public abstract JNIRecorder createRecorder(long address);
}
