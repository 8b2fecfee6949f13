/*
 * Holds the screen video path handed to IMockPlaybackObserver.onEndPlaybacked.
 */
package com.autonavi.jni.eyrie.amap.tbt.mock;

public class MockPlaybackResult {
    public String screenVideoFile;
}
