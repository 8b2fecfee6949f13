// Stand-in for the liveness-detection SDK's LivenessSession (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class LivenessSession {
    public com.megvii.liveness.SessionConfig config;
    public LivenessSession() {
    }
    public void submitResult(int a0, java.lang.String a1, java.lang.String a2, com.megvii.liveness.LivenessConfig a3, byte[] a4, java.util.HashMap<java.lang.String,byte[]> a5) {
    }
    public void notifyResult(int a0, java.lang.String a1, java.lang.Object a2, byte[] a3, java.lang.Object a4) {
    }
    public void notifyResult(com.megvii.liveness.CancelReason a0, java.lang.String a1, java.lang.Object a2, byte[] a3, java.lang.Object a4) {
    }
}
