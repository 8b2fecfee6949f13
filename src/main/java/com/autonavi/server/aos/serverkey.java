package com.autonavi.server.aos;

/**
 * The app's server key library: encodes and decodes the values exchanged with the server and
 * gives the channel id. It is native (the library is loaded by the app's so loader at start);
 * there is no Java replacement for it.
 */
public final class serverkey {
    private serverkey() {
    }

    public static native String amapEncode(String value);

    public static native String amapDecode(String value);

    public static native byte[] amapEncodeBinaryV2(byte[] value);

    public static native String getAosChannel();
}
