// Stand-in for the liveness-detection SDK's DetectParams (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class DetectParams {
    public ErrorCodeEnum liveType;
    public DetectParams() {
    }
}
