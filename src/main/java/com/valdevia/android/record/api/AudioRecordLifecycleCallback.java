/*
 * Receives an owner string when audio recording starts and when it stops.
 */
package com.valdevia.android.record.api;

public interface AudioRecordLifecycleCallback {

    /**
     * 当录音任务开始时调用
     * 参数为owner，获取当前的启动者
     */
    public void onAudioRecordStart(String owner);

    public void onAudioRecordStop(String owner);
}
