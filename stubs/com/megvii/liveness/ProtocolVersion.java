// Stand-in for the liveness-detection SDK's ProtocolVersion (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class ProtocolVersion {
    public ProtocolVersion(java.lang.String a0, int a1, int a2) {
    }
}
