// Stand-in for the liveness-detection SDK's CaptureModeFlag (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class CaptureModeFlag {
    public static java.lang.Object instance;
    public CaptureModeFlag() {
    }
}
