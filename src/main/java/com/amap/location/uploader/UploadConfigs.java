package com.amap.location.uploader;

import com.amap.location.sdk.uptunnel.CacheSettings;
import com.amap.location.sdk.uptunnel.UploadConfig;

/**
 * The settings the dispatcher starts with: the store, and the rules of each kind of record
 * (bufferConfig is null when blocks are not buffered).
 */
public class UploadConfigs {
    public CacheSettings cacheSettings;
    /** Events and counters. */
    public UploadConfig defaultConfig;
    /** Blocks, when they are buffered (RTC upload). */
    public UploadConfig bufferConfig;
    /** Logs. */
    public UploadConfig keyLogConfig;
    /** Blocks (collected data), when they are not buffered. */
    public UploadConfig traceConfig;
}
