// Stand-in for the liveness-detection SDK's LoadingCallbackB (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class LoadingCallbackB {
    public LoadingCallbackB(java.lang.Object a0) {
    }
}
