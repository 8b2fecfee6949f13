// Stand-in for the liveness-detection SDK's LoadingCallbackA (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class LoadingCallbackA {
    public LoadingCallbackA(java.lang.Object a0) {
    }
}
