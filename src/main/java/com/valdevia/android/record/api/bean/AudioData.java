package com.valdevia.android.record.api.bean;

/**
 * A recorded stretch of audio: its bytes and when its recording started and ended (epoch
 * milliseconds).
 */
public class AudioData {
    public byte[] data;
    public long startTime;
    public long endTime;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
