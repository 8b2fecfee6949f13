// Stand-in for the liveness-detection SDK's DeltaUploadCallback (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class DeltaUploadCallback {
    public DeltaUploadCallback(java.lang.Object a0) {
    }
}
