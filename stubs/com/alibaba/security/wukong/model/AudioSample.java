// Stand-in for the content-security SDK's AudioSample (its engine and service are not to be had here): a piece of recorded audio with its time stamp.
package com.alibaba.security.wukong.model;

public class AudioSample extends CCRCRiskSample {
    private String dataId;
    private long ts;
    private byte[] data;
    private int length;

    public AudioSample() {
    }

    public AudioSample(String dataId, long ts, byte[] data, int length) {
        this.dataId = dataId;
        this.ts = ts;
        this.data = data;
        this.length = length;
    }

    public String getDataId() {
        return dataId;
    }

    public byte[] getData() {
        return data;
    }

    public int getLength() {
        return length;
    }

    public long getTs() {
        return ts;
    }
}
