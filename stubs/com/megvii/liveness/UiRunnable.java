// Stand-in for the liveness-detection SDK's UiRunnable (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class UiRunnable implements java.lang.Runnable {
    public UiRunnable(java.lang.Object a0) {
    }
    public void run() {
    }
}
