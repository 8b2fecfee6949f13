package com.autonavi.jni.audio;

/**
 * What a block of played audio belongs to: its source, voice, task and sample rate.
 */
public class AudioAttr {
    public final int sourceType;
    public final int ipId;
    public final int taskId;
    public final int sampleRate;
    public final String extra;

    public AudioAttr(int sourceType, int ipId, int taskId, int sampleRate, String extra) {
        this.sourceType = sourceType;
        this.ipId = ipId;
        this.taskId = taskId;
        this.sampleRate = sampleRate;
        this.extra = extra;
    }
}
