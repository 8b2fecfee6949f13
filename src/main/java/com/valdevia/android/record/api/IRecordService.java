/*
 * Recording service contract. start takes a maximum record time, an IRecordDataHandle, a callback
 * string and an IRecordCallback, and stop ends the recording. PCM consumers and IAudioRecordTask
 * objects can be attached, and tasks are then stopped, cancelled or removed by a long id, the type
 * getTaskId returns.
 */
package com.valdevia.android.record.api;

public interface IRecordService {

    public boolean isRecording();

    public void start(int maxRecordTime, IRecordDataHandle recordDataHandle, String callback, IRecordCallback iRecordCallback);

    public void stop();

    public void addPcmConsumer(AmrSupporter.PcmConsumer pcmConsumer);

    public void addAmrAudioRecordTask(IAudioRecordTask task);
    public void removeAmrAudioRecordTask(long taskId);

    public void stopAmrAudioRecordTask(long taskId);

    public void cancelAmrAudioRecordTask(long taskId);

    public boolean isAudioRecordCanUse();

    public void registerAudioRecordLifecycleCallback(AudioRecordLifecycleCallback callback);
}
