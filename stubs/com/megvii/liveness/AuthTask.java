// Stand-in for the liveness-detection SDK's AuthTask (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class AuthTask implements java.lang.Runnable {
    public AuthTask(java.lang.Object a0) {
    }
    public void run() {
    }
}
