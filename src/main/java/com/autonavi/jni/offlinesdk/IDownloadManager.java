package com.autonavi.jni.offlinesdk;

/**
 * The offline engine's download manager.
 */
public interface IDownloadManager {
    /**
     * Moves the offline data to the target folder; the observer hears the progress.
     */
    void switchDir2Target(String targetPath, IOfflineSwitchDirPathObserver observer);
}
