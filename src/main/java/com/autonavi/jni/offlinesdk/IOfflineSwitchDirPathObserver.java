package com.autonavi.jni.offlinesdk;

/**
 * Told how moving the offline data to another folder goes.
 */
public interface IOfflineSwitchDirPathObserver {
    void onSwitchDirPathProcessing(int progress);

    void onSwitchDirPathFinished();

    void onSwitchDirPathFailed(int errCode);
}
