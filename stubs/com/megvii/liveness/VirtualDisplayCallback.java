// Stand-in for the liveness-detection SDK's VirtualDisplayCallback (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

import android.hardware.display.VirtualDisplay;

public class VirtualDisplayCallback extends VirtualDisplay.Callback {
    public VirtualDisplayCallback(java.lang.Object a0) {
    }
}
