// Stand-in for the liveness-detection SDK's SdkResult (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class SdkResult extends DetectInfo {
    public SdkResult() {
    }
}
