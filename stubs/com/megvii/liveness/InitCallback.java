// Stand-in for the liveness-detection SDK's InitCallback (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public interface InitCallback {
    void onResult(String token, int code, String message);
}
