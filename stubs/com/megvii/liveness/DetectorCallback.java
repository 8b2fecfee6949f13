// Stand-in for the liveness-detection SDK's DetectorCallback (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public interface DetectorCallback {
    com.megvii.liveness.DetectorCallback deltaCallback = null;
    com.megvii.liveness.DetectorCallback instance = null;
}
