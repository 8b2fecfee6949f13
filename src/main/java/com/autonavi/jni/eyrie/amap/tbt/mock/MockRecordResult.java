/*
 * Output paths handed to IMockRecordObserver.onEndRecorded when recording ends.
 */
package com.autonavi.jni.eyrie.amap.tbt.mock;

public class MockRecordResult {
    public String logFile; // 日志文件
    public String screenVideoFile; // 录屏文件
}
