// Stand-in for the liveness-detection SDK's ResultCallback (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public interface ResultCallback {
    default void onResult(java.lang.String a0, int a1, java.lang.String a2) {
    }
    default void onResult(Object a0) {
    }
}
