package com.autonavi.jni.tts;

/**
 * One playback task of the audio engine: its id, type, owner and content (text or file).
 */
public class AudioPlayerTask {
    public long taskId;
    public int taskType;
    public int owner;
    public String data;
}
