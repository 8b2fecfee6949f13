/*
 * Adapts IRecorder to the native engine by passing each call unchanged to the matching
 * NativeLocationRequst method. Because those methods check sInit, every record made before init is
 * dropped.
 */
package com.amap.location.sdkh.jni;

import com.amap.location.sdkh.base.tools.log.IRecorder;

public class NativeLocationLog implements IRecorder {
    @Override
    public void recordCount(int key) {
        NativeLocationRequst.recordCount(key);
    }

    @Override
    public void recordData(int key, byte[] value) {
        NativeLocationRequst.recordData(key, value);
    }

    @Override
    public void recordContent(int key, String name, String value, long time) {
        NativeLocationRequst.recordContent(key, name, value, time);
    }
}
