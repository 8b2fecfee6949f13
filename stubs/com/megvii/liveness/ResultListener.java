// Stand-in for the liveness-detection SDK's ResultListener (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public interface ResultListener {
    default void onResult(java.lang.String a0) {
    }
}
