/*
 * A recording task with a long id that can start, stop, cancel and receive AMR bytes.
 */
package com.valdevia.android.record.api;

public interface IAudioRecordTask {

    void start();

    void stopTask();

    void cancelTask();

    void onAmrFeed(byte[] pcm, int len);

    long getTaskId();
}
