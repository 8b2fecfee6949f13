// Stand-in for the liveness-detection SDK's ResponseCallback (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public interface ResponseCallback {
    default void onResponse(int a0, String a1) {
    }
    default void onError(int a0, byte[] a1) {
    }
    default void onSuccess(String a0) {
    }
}
