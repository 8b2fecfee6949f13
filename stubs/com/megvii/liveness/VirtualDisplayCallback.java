// Stand-in for the liveness-detection SDK's VirtualDisplayCallback (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class VirtualDisplayCallback {
    public VirtualDisplayCallback(java.lang.Object a0) {
    }
}
