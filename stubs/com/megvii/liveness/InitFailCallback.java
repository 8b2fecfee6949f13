// Stand-in for the liveness-detection SDK's InitFailCallback (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class InitFailCallback {
    public InitFailCallback(java.lang.Object a0) {
    }
}
