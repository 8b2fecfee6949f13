/*
 * Static entry points for recording and playing back mock AR data. Each one calls its native
 * method only after setIsLoadAmapArSO(true). While the flag is false every call does nothing, and
 * getMockFolderPath returns an empty string without reaching native code. Nothing here loads a
 * library; callers control the flag.
 */
package com.amap.jni.ar;

public class AMapARDebugEntry {

    /**
     * Listener handed to native code through setMockCallback; its methods are named for the start
     * and end of recording and playback.
     */
    public interface Callback {
        public void onARRecordBegin();
        public void onARRecordEnd();
        public void onARPlaybackBegin();
        public void onARPlaybackEnd();
    };

    /**
     * A plain static field with no synchronization, read at the start of every entry point.
     */
    private static boolean s_isLoadAmapArSO = false;

    private static native String nativeGetMockFolderPath();

    private static native void nativeStartMockRecord(String path);

    private static native void nativeStopMockRecord();

    private static native void nativeStartMockPlayback(String path);

    private static native void nativeStopMockPlayback();

    private static native void nativeSetMockCallback(Callback callback);

    public static String getMockFolderPath() {
        if (!s_isLoadAmapArSO) {
            // An empty string here means the flag is off, not that native code returned no path.
            return "";
        }
        return nativeGetMockFolderPath();
    }

    public static void startMockRecord(String path) {
        if (!s_isLoadAmapArSO) {
            return;
        }
        nativeStartMockRecord(path);
    }

    public static void stopMockRecord() {
        if (!s_isLoadAmapArSO) {
            return;
        }
        nativeStopMockRecord();
    }

    public static void startMockPlayback(String path) {
        if (!s_isLoadAmapArSO) {
            return;
        }
        nativeStartMockPlayback(path);
    }

    public static void stopMockPlayback() {
        if (!s_isLoadAmapArSO) {
            return;
        }
        nativeStopMockPlayback();
    }

    public static void setMockCallback(Callback callback) {
        if (!s_isLoadAmapArSO) {
            return;
        }
        nativeSetMockCallback(callback);
    }

    /**
     * Setting the flag back to false turns every entry point into a no-op again.
     */
    public static void setIsLoadAmapArSO(boolean isLoadAmapArSO) {
        AMapARDebugEntry.s_isLoadAmapArSO = isLoadAmapArSO;
    }
}
