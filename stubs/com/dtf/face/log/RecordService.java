// Stand-in for the face-verification SDK's RecordService (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.log;

public class RecordService {
    public static boolean NEED_FILE_LOG;
    public RecordService() {
    }
    public static com.dtf.face.log.RecordService getInstance() {
        return null;
    }
    public void recordEvent(int a0, java.lang.String a1, java.lang.String a2, java.lang.String a3, java.lang.String a4, java.lang.String a5) {
    }
    public java.lang.Object recordEvent(int a0, java.lang.String a1, java.lang.String a2, java.lang.String a3, java.lang.String a4, java.lang.String a5, java.lang.String a6, java.lang.String a7) {
        return null;
    }
    public static java.lang.Object getStackTraceString(java.lang.Throwable a0) {
        return null;
    }
    public static java.lang.Object getStackTraceString(java.lang.StringIndexOutOfBoundsException a0) {
        return null;
    }
    public static java.lang.Object getStackTraceString(java.lang.Exception a0) {
        return null;
    }
    public void recordException(java.lang.Throwable a0) {
    }
    public void recordException(java.io.IOException a0) {
    }
    public void resetLogFilePath() {
    }
    public void flush(boolean a0) {
    }
    public void trigger(java.lang.String a0) {
    }
    public void recordException(java.lang.Exception a0) {
    }
}
