// Stand-in for the liveness-detection SDK's UiStartCallback (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class UiStartCallback implements java.lang.Runnable {
    public UiStartCallback(java.lang.Object a0) {
    }
    public void run() {
    }
}
