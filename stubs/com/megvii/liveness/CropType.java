// Stand-in for the liveness-detection SDK's CropType (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class CropType {
    public static final int ACTION = 3;
    public static final int LMK = 2;
    public static final int RECT = 1;
    public CropType() {
    }
}
