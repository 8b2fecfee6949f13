package com.autonavi.jni.offlinesdk;

/**
 * Settings of the offline engine.
 */
public class OfflineConfig {
    /** Folder of the offline data. */
    public String OfflineDataPath;
}
