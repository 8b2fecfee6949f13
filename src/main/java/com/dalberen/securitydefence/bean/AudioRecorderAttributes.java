/*
 * Carries the recorder's sample rate in Hz, channel count and bits per channel. asyncLoad reads
 * all three from the config and hands them to the data center before the model request is sent.
 */
package com.dalberen.securitydefence.bean;

public class AudioRecorderAttributes {

    public int sampleRate;
    public int channelCount;
    public int bitsPerChannel;

    public AudioRecorderAttributes(int sampleRate, int channelCount, int bitsPerChannel) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.bitsPerChannel = bitsPerChannel;
    }

    /**
     * 获取采样率 单位HZ
     */
    public int getSampleRate() {
        return sampleRate;
    }

    /**
     * 声道数
     */
    public int getChannelCount() {
        return channelCount;
    }

    /**
     * 每个声道的采样位数
     */
    public int getBitsPerChannel() {
        return bitsPerChannel;
    }
}
