// Stand-in for the liveness-detection SDK's EggMoveListener (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class EggMoveListener {
    public EggMoveListener(java.lang.Object a0) {
    }
}
