// Stand-in for the liveness-detection SDK's UploadCallback (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public interface UploadCallback {
    default void onFailure(int a0, byte[] a1) {
    }
    default void onSuccess(String a0) {
    }
}
