// Stand-in for the liveness-detection SDK's ResponseStatus (its native engine is not to be had here): the status line of an HTTP response.
package com.megvii.liveness;

public class ResponseStatus {
    public ResponseStatus() {
    }
}
