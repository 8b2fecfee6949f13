// Stand-in for the liveness-detection SDK's FaceInfoHelper (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class FaceInfoHelper {
    public java.lang.reflect.Method getInfoMethod;
    public java.lang.Object session;
    public java.lang.reflect.Method setFaceRectMethod;
    public java.lang.reflect.Method setStepMethod;
    public java.lang.Object target;
    public FaceInfoHelper(android.content.Context a0) {
    }
    public void release() {
    }
    public void reset() {
    }
    public java.lang.Object configure(boolean a0, boolean a1, int a2) {
        return null;
    }
    public void start() {
    }
}
