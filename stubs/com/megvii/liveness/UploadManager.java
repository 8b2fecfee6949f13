// Stand-in for the liveness-detection SDK's UploadManager (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class UploadManager {
    public UploadManager() {
    }
    public static com.megvii.liveness.UploadManager getInstance() {
        return null;
    }
    public void post(android.content.Context a0, java.lang.String a1, int a2, java.util.HashMap a3, java.util.HashMap a4, com.megvii.liveness.ResponseCallback a5) {
    }
    public java.lang.Object upload(android.content.Context a0, java.lang.String a1, java.lang.String a2, int a3, byte[] a4, int a5, java.lang.Object a6, java.lang.Object a7) {
        return null;
    }
    public void sendDelta(android.content.Context a0, java.lang.String a1, java.lang.String a2, int a3, byte[] a4, java.lang.Object a5) {
    }
    public void sendDelta(android.content.Context a0, java.lang.Object a1, java.lang.String a2, int a3, byte[] a4, java.lang.Object a5) {
    }
}
