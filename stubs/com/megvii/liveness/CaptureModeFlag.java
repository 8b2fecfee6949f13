// Stand-in for the liveness-detection SDK's CaptureModeFlag (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class CaptureModeFlag {
    public static com.megvii.liveness.CaptureModeFlag instance = new com.megvii.liveness.CaptureModeFlag();
    public CaptureModeFlag() {
    }
    public void start() {
    }
    public void addCost(long a0) {
    }
}
