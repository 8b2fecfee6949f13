// Stand-in for the liveness-detection SDK's ExitCallback (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class ExitCallback {
    public ExitCallback(java.lang.Object a0) {
    }
}
