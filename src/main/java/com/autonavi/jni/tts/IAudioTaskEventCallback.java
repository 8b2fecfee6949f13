package com.autonavi.jni.tts;

/**
 * Given with a TTS task; the audio engine reports the task's progress to it.
 */
public interface IAudioTaskEventCallback {
}
