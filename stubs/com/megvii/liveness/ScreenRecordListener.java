// Stand-in for the liveness-detection SDK's ScreenRecordListener (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public interface ScreenRecordListener {
    default void stopRecordFail() {
    }
    default void onSuccess(java.io.File a0) {
    }
}
