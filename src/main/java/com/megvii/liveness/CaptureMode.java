/*
 * Lists seven named capture modes as a plain enum without behaviour.
 */
package com.megvii.liveness;

public enum CaptureMode {
    Normal,
    AllFrames,
    Screen,
    WB,
    Batch,
    LastPassAllFrames,
    CameraOpen2Pass
}
