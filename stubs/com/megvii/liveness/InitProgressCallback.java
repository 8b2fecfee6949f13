// Stand-in for the liveness-detection SDK's InitProgressCallback (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class InitProgressCallback {
    public InitProgressCallback(java.lang.Object a0) {
    }
}
