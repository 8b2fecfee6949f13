// Stand-in for the liveness-detection SDK's RequestClient (its service is not to be had here): the
// callback through which a request hands back its result.
package com.megvii.liveness;

public interface RequestClient {
    interface ResultCallback {
        void onResult(Object result);
    }
}
