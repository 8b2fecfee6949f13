// Stand-in for the liveness-detection SDK's InitSuccessCallback (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class InitSuccessCallback {
    public InitSuccessCallback(java.lang.Object a0) {
    }
}
