package com.amap.api.services.support;

/**
 * A device's MAC address, kept as its six bytes.
 */
public final class DeviceMacAddress {
    public final byte[] bytes = new byte[6];

    /**
     * Reads "AA:BB:CC:DD:EE:FF"; anything else leaves the address zero.
     */
    public void set(String text) {
        if (text == null) {
            return;
        }
        String[] parts = text.split(":");
        if (parts.length != 6) {
            return;
        }
        try {
            for (int i = 0; i < 6; i++) {
                bytes[i] = (byte) Integer.parseInt(parts[i], 16);
            }
        } catch (NumberFormatException e) {
            java.util.Arrays.fill(bytes, (byte) 0);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(17);
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(':');
            }
            String hex = Integer.toHexString(bytes[i] & 0xff).toUpperCase();
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }
}
