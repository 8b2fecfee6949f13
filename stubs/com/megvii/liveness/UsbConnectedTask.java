// Stand-in for the liveness-detection SDK's UsbConnectedTask (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class UsbConnectedTask implements java.lang.Runnable {
    public UsbConnectedTask(java.lang.Object a0) {
    }
    public void run() {
    }
}
