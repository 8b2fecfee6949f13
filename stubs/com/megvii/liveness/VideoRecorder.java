// Stand-in for the liveness-detection SDK's VideoRecorder (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class VideoRecorder {
    public java.lang.Object captureMode;
    public com.megvii.liveness.RecordListenerBase encoder;
    public java.lang.Object jdMode;
    public java.lang.String outputPath;
    public VideoRecorder(android.content.Context a0, java.lang.String a1) {
    }
    public void prepare() throws java.io.IOException {
    }
    public void startRecording() {
    }
    public void addFrames(int a0) {
    }
    public void stopRecording() {
    }
}
