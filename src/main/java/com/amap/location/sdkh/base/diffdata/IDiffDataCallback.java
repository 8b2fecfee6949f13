/*
 * Receives a block of differential data along with its type, its length and a description.
 */
package com.amap.location.sdkh.base.diffdata;

/**
 * 差分数据上报回调
 */
public interface IDiffDataCallback {
    void onDataReport(int type, byte[] data, int len, String desc);
}
