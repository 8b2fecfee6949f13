/*
 * Holds the pushed ASR config: model version v, zip URL mu, and an audio format defaulting to
 * 16000 Hz, 16 bits and one channel. Getters and setters let the JSON library fill it and
 * serialise it back for setParams.
 */
package com.alibaba.security.plugin.asr.download;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 声音算法配置
 *
 */
public class AsrConfigData implements Serializable {
    // 模型版本号
    private String v;

    // 声音模型压缩包下载地址
    private String mu;

    // 样本采样率
    private int nSampleRate = 16000;
    // 采样位数
    private int nBit = 16;
    // 音频通道数
    private int nChannel = 1;

    public String getMu() {
        return mu;
    }

    public String getV() {
        return v;
    }

    public int getnBit() {
        return nBit;
    }

    public int getnChannel() {
        return nChannel;
    }

    public int getnSampleRate() {
        return nSampleRate;
    }

    /**
     * 数据是否有效
     *
     * @return 是否有效
     */
    public boolean isValid() {
        // True only when both URL and version are non-empty; the download manager itself checks
        // just the URL.
        return !TextUtils.isEmpty(mu) && !TextUtils.isEmpty(v);
    }

    public void setMu(String mu) {
        this.mu = mu;
    }

    public void setV(String v) {
        this.v = v;
    }

    public void setnBit(int nBit) {
        this.nBit = nBit;
    }

    public void setnChannel(int nChannel) {
        this.nChannel = nChannel;
    }

    public void setnSampleRate(int nSampleRate) {
        this.nSampleRate = nSampleRate;
    }
}
