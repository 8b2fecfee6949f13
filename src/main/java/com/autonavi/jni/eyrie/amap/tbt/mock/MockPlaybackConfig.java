package com.autonavi.jni.eyrie.amap.tbt.mock;

public class MockPlaybackConfig {
    public boolean enableScreenRecording = false; // 回放时是否开启录屏
    /**
     * Default port 8899 is used unless changed before playback starts.
     */
    public int webSocketPort = 8899; // 开启的 webSocket 端口地址
}
