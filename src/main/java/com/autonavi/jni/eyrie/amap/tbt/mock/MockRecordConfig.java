package com.autonavi.jni.eyrie.amap.tbt.mock;

public class MockRecordConfig {
    public String logFileDir; // 日志文件存放路径
    /**
     * keepDuration is in seconds; 0 means logs never expire.
     */
    public int keepDuration; // 日志 在日志文件中保存时长，单位秒，0 为不限制超时时间
    public boolean enableScreenRecording = false; // 是否开启录屏
    /**
     * A value below 100M means space use is unlimited.
     */
    public long maxCacheSize; // 在日志文件夹目录保持的空间，小于 100M 不限制空间使用。
    public MockRecordEnv env;
}
