package com.evvemex.csg.lv5.sdk.detect;

import com.evvemex.csg.lv5.lib.result.LivenessDetectResult;

/**
 * Receives each detection result with the frame it came from.
 */
public interface IDetectStatusCallback {
    void onDetectResult(LivenessDetectResult result, byte[] yuv);
}
