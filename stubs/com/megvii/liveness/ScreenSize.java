// Stand-in for the liveness-detection SDK's ScreenSize (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class ScreenSize {
    public static int defaultHeight;
    public static int defaultWidth;
    public ScreenSize() {
    }
}
