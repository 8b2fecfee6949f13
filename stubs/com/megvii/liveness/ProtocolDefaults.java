// Stand-in for the liveness-detection SDK's ProtocolDefaults (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class ProtocolDefaults {
    public static final int DEFAULT_PROTOCOL = 1;
    public ProtocolDefaults() {
    }
}
