// Stand-in for the liveness-detection SDK's RecorderErrorListener (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class RecorderErrorListener {
    public RecorderErrorListener(java.lang.Object a0) {
    }
}
