/*
 * Represents an HTTP protocol version as a ProtocolVersion whose name is fixed to "HTTP", with one
 * shared constant for version 1.1.
 */
package com.megvii.liveness;

import java.io.Serializable;

public final class HttpVersion extends ProtocolVersion implements Serializable {
    public static final HttpVersion HTTP_1_1;

    static {
        ArgCheck.check("HTTP", "Protocol name");
        ArgCheck.check(0, "Protocol minor version");
        ArgCheck.check(9, "Protocol minor version");
        ArgCheck.check("HTTP", "Protocol name");
        ArgCheck.check(1, "Protocol minor version");
        ArgCheck.check(0, "Protocol minor version");
        // HTTP_1_1 is built only after every check above has run without throwing.
        HTTP_1_1 = new HttpVersion(1, 1);
    }

    public HttpVersion(int major, int minor) {
        super("HTTP", major, minor);
    }

}
