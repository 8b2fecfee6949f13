// Stand-in for the liveness-detection SDK's ResponseStatus (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class ResponseStatus extends com.megvii.liveness.SimpleResponseStatus {
    public ResponseStatus() {
    }
}
