/*
 * toString always returns "f8", the two-digit lowercase hex of 248; a single-digit result would
 * get a leading zero.
 */
package com.amap.api.services.support;

public final class HexFormatter {
    @Override
    public final String toString() {
        String hex = Integer.toHexString(248 & 0xFF);
        if (hex.length() == 1) {
            hex = "0" + hex;
        }
        return hex;
    }
}
