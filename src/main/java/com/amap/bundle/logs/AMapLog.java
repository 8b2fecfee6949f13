package com.amap.bundle.logs;

import android.util.Log;

/**
 * The app's log. Lines go to the system log under "group/tag"; the stream and playback files
 * of the log are kept by the native log library (initAmapStream, initPlayback).
 */
public final class AMapLog {
    private AMapLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String group, String tag, String msg) {
        Log.e(group + "/" + tag, String.valueOf(msg));
    }

    public static void info(String group, String tag, String msg) {
        Log.i(group + "/" + tag, String.valueOf(msg));
    }

    public static void debug(String group, String tag, String msg) {
        Log.d(group + "/" + tag, String.valueOf(msg));
    }

    /** A step of a scene (e.g. the map surface's start), for the timeline of the app's start. */
    public static void sceneLog(int scene, int level, String step, String extra1, String extra2, int value) {
        Log.i("scene", scene + "|" + level + "|" + step + "|" + extra1 + "|" + extra2 + "|" + value);
    }

    /** Opens the log stream file and the playback folder; false if the library could not. */
    public static native boolean initAmapStream(String streamFile, String playbackDir);

    /** Sets the playback files' size limits (bytes), keep time (minutes) and mask config. */
    public static native boolean initPlayback(String playbackDir, int fileSize, int totalSize, int keepMinutes, String config);
}
