// Stand-in for the liveness-detection SDK's VideoRecordTask (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

/** The encoder of one video recorder: it joins the recorder and reports to its listener. No codec is here, so frames are only counted. */
public class VideoRecordTask extends RecordListenerBase {
    public final VideoRecorder recorder;
    public final RecordListenerBase.Callback listener;
    public final int width;
    public final int height;

    public VideoRecordTask(VideoRecorder recorder, RecordListenerBase.Callback listener, int width, int height) {
        this.recorder = recorder;
        this.listener = listener;
        this.width = width;
        this.height = height;
        if (recorder != null) {
            recorder.encoder = this;
        }
    }
}
