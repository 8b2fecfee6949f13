// Stand-in for the liveness-detection SDK's GlobalHolder (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class GlobalHolder {
    public static com.megvii.liveness.DetectorCallback holder;
    public GlobalHolder() {
    }
}
