// Stand-in for the liveness-detection SDK's DetectorImpl (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class DetectorImpl {
    public DetectorImpl() {
    }
    public com.megvii.liveness.DetectorImpl uploadDelta(String a0, int a1, java.lang.String a2, com.megvii.liveness.ProtocolCallback a3) {
        return null;
    }
}
