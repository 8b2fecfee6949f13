/*
 * One replayed log entry, given to IMockPlaybackObserver.onPlaybacking.
 */
package com.autonavi.jni.eyrie.amap.tbt.mock;

public class MockPlaybackContent {
    public int token; // 回传的 token 相同为一个事件，如地图初始化时，会回传多个模块。
    public long timestamp;
    public int mainType;
    public int subType;
    public String content;
}
