package com.autonavi.jni.ae.pos;

/**
 * Callback interface with one method that receives the new drive mode as an integer.
 */
public interface DriveModeObserver {
    void onDriveModeChanged(int mode);
}
