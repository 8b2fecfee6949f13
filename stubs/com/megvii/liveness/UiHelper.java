// Stand-in for the liveness-detection SDK's UiHelper (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class UiHelper {
    public UiHelper(java.lang.Object a0) {
    }
}
