// Stand-in for the liveness-detection SDK's ScreenUtil (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class ScreenUtil {
    public static int realHeight;
    public static float screenHeight;
    public static int screenWidth;
    public ScreenUtil() {
    }
    public static int dp(android.content.Context a0, int a1) {
        return 0;
    }
}
