package com.autonavi.jni.tts;

/**
 * Told of the audio engine's task events.
 */
public interface IAudioEventBroadcast {
    void onEvent(int eventType, int code, AudioPlayerTask task, int extra);
}
