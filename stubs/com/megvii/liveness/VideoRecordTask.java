// Stand-in for the liveness-detection SDK's VideoRecordTask (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class VideoRecordTask {
    public VideoRecordTask(com.megvii.liveness.VideoRecorder a0, java.lang.Object a1, int a2, int a3) {
    }
}
