package com.autonavi.jni.eyrie.amap.tbt.mock;

/**
 * Screen recorder used during recording and playback; stopRecording must always answer through the
 * callback.
 */
public interface IMockScreenRecorder {

    /** 开启录屏*/
    void startRecording();

    /** 关闭录屏
     * @param callback : 需要通过这个回调，告知是否关闭成功 (包括关闭失败的情况) 。
     * */
    void stopRecording(MockScreenRecorderCallback callback);
}
