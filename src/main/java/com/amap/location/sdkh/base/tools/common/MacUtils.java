package com.amap.location.sdkh.base.tools.common;

/**
 * Turns a textual MAC address ("aa:bb:cc:dd:ee:ff") into the 48-bit number the location module
 * keys wifi and bluetooth entries by.
 */
public class MacUtils {

    /**
     * @return the address as a number, or 0 when the text is missing or not a MAC address
     */
    public static long macToLong(String mac) {
        if (mac == null) {
            return 0L;
        }
        String hex = mac.replace(":", "").replace("-", "");
        if (hex.length() != 12) {
            return 0L;
        }
        try {
            return Long.parseLong(hex, 16);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
