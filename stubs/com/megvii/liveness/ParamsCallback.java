// Stand-in for the liveness-detection SDK's ParamsCallback (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public interface ParamsCallback {
    void onParams(String token, DetectParams params);
}
