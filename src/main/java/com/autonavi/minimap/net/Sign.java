package com.autonavi.minimap.net;

/**
 * Signs the parameters of the app's server requests; the key and the signing live in the app's
 * native security library.
 */
public final class Sign {
    private Sign() {
    }

    public static native String getSign(String params);
}
