// Stand-in for the liveness-detection SDK's ScreenInfo (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class ScreenInfo {
    public static int height;
    public static int width;
    public ScreenInfo() {
    }
    public static void init(java.lang.Object a0) {
    }
}
