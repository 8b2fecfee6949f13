// Stand-in for the liveness-detection SDK's HttpCallback (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public interface HttpCallback {
    default void onResponse(int a0, String a1) {
    }
}
