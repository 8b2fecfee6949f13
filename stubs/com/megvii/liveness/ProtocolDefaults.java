// Stand-in for the liveness-detection SDK's ProtocolDefaults (not to be had here): the protocol a response has when it names none.
package com.megvii.liveness;

public final class ProtocolDefaults {
    public static final ProtocolInfo DEFAULT_PROTOCOL = HttpVersion.HTTP_1_1;

    private ProtocolDefaults() {
    }
}
