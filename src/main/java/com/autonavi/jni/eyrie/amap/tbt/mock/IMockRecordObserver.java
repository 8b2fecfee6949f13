/*
 * Receives recording start, each recorded token and main type, and the end result with its files.
 */
package com.autonavi.jni.eyrie.amap.tbt.mock;

public interface IMockRecordObserver {
    /**
     *  录制开始
     * */
    void onBeginRecording();

    /**
     *  录制中
     * */
    void onRecording(int token, int mainType);

    /**
     *  录制结束
     * */
    void onEndRecorded(MockRecordResult recordResult);
}
