// Stand-in for the liveness-detection SDK's StringUtils2 (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class StringUtils2 {
    public static int frameHeight;
    public static int frameWidth;
    public StringUtils2() {
    }
}
