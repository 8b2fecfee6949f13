// Stand-in for the liveness-detection SDK's ProtocolVersion (not to be had here): a protocol version, such as HTTP/1.1.
package com.megvii.liveness;

public class ProtocolVersion extends ProtocolInfo {
    public ProtocolVersion(String protocol, int major, int minor) {
        super(protocol, major, minor);
    }
}
