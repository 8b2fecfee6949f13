// Stand-in for the liveness-detection SDK's ConfigResponseListener (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public interface ConfigResponseListener {
    default void onSuccess(String a0) {
    }
}
