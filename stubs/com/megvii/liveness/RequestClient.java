// Stand-in for the liveness-detection SDK's RequestClient (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public interface RequestClient {
    public static interface ResultCallback {
    }
}
