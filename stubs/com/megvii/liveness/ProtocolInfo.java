// Stand-in for the liveness-detection SDK's ProtocolInfo (not to be had here): a protocol name with its version.
package com.megvii.liveness;

public class ProtocolInfo {
    public final String protocol;
    public final int major;
    public final int minor;

    public ProtocolInfo(String protocol, int major, int minor) {
        this.protocol = protocol;
        this.major = major;
        this.minor = minor;
    }

    @Override
    public String toString() {
        return protocol + '/' + major + '.' + minor;
    }
}
