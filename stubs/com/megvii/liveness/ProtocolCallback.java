// Stand-in for the liveness-detection SDK's ProtocolCallback (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class ProtocolCallback {
    public ProtocolCallback(com.megvii.liveness.LivenessManager a0) {
    }
}
