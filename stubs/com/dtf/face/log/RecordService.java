// Stand-in for the face-verification SDK's RecordService (its log upload service is not to be had here): only the members the project calls; events go to the Android log and are never uploaded.
package com.dtf.face.log;

import android.util.Log;

public class RecordService {
    private static final String TAG = "FaceRecord";
    private static final RecordService INSTANCE = new RecordService();

    /** Whether events are also kept in a log file (none is kept here). */
    public static boolean NEED_FILE_LOG;

    public RecordService() {
    }
    public static RecordService getInstance() {
        return INSTANCE;
    }
    /** One event: its level, name and key/value pairs. */
    public void recordEvent(int level, String event, Object... keyValues) {
        StringBuilder sb = new StringBuilder(event);
        if (keyValues != null) {
            for (int i = 0; i < keyValues.length; i += 2) {
                sb.append(' ').append(keyValues[i]);
                if (i + 1 < keyValues.length) {
                    sb.append('=').append(keyValues[i + 1]);
                }
            }
        }
        Log.println(level <= 1 ? Log.DEBUG : level >= 4 ? Log.ERROR : Log.INFO, TAG, sb.toString());
    }
    public static String getStackTraceString(Throwable t) {
        return Log.getStackTraceString(t);
    }
    public void recordException(Throwable t) {
        Log.e(TAG, "exception", t);
    }
    public void resetLogFilePath() {
    }
    public void flush(boolean force) {
    }
}
