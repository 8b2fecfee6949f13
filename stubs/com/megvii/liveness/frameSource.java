// Stand-in for the liveness-detection SDK's frameSource (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class frameSource {
    public static boolean camera;
    public frameSource() {
    }
}
