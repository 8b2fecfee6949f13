/*
 * Parses iBeacon-style BLE advertisement payloads. getIBeaconData picks one manufacturer-specific
 * entry from a ScanRecord. The other helpers read fields from that 23-byte array at fixed offsets:
 * UUID at bytes 2–17, major at 18–19, minor at 20–21 and signed tx power at 22. calculateDistance
 * turns the tx power and a measured RSSI into a distance estimate.
 */
package com.amap.location.signal.impl.util;

import android.bluetooth.le.ScanRecord;
import android.util.SparseArray;

import com.amap.api.services.support.PairConcat;
import com.amap.api.services.support.StringBuilderStarter;

public class BeaconUtils {
    private static final byte[] HEX_CHARS = "0123456789ABCDEF".getBytes();

    /**
     * Returns -1 when either input is zero. Otherwise it uses ratio = rssi / txPower. For example,
     * rssi -70 and txPower -59 give a ratio of about 1.186, which takes the curve branch: 0.89976
     * × 1.186^7.7095 + 0.111 ≈ 3.46. A ratio below 1 uses ratio^10 instead.
     */
    public static double calculateDistance(int txPower, int rssi) {
        double distance = -1.0d;
        if (rssi != 0 && txPower != 0) {
            double ratio = (((double) rssi) * 1.0d) / ((double) txPower);
            distance = ratio < 1.0d ? Math.pow(ratio, 10.0d) : (0.89976d * Math.pow(ratio, 7.7095d)) + 0.111d;
        }
        return distance;
    }

    public static int getTxPower(byte[] data) {
        // The byte is returned signed, so a stored 0xC5 reads as -59, the same negative scale as
        // RSSI.
        return data[22];
    }

    /**
     * Big-endian pair at bytes 18 and 19; minor comes from 20 and 21.
     */
    public static int getMajor(byte[] data) {
        return toUnsignedShort(data[18], data[19]);
    }

    public static int getMinor(byte[] data) {
        return toUnsignedShort(data[20], data[21]);
    }

    /**
     * Returns the 23-byte manufacturer data of id 76 that starts with 0x02 0x15, or null.
     */
    public static byte[] getIBeaconData(ScanRecord scanRecord) {
        // A raw record of exactly 30 bytes yields null before any manufacturer data is examined.
        if (scanRecord == null || (scanRecord.getBytes() != null && scanRecord.getBytes().length == 30)) {
            return null;
        }
        SparseArray manufacturerSpecificData = scanRecord.getManufacturerSpecificData();
        if (manufacturerSpecificData == null || manufacturerSpecificData.size() == 0) {
            return null;
        }
        int size = manufacturerSpecificData.size();
        for (int i = 0; i < size; i++) {
            int keyAt = manufacturerSpecificData.keyAt(i);
            byte[] data = (byte[]) manufacturerSpecificData.get(keyAt);
            // Bytes 0 and 1 must be 2 and 21 (0x02, 0x15), under id 76 and with a length of
            // exactly 23, so the fixed offsets used by the getters are always in range.
            if (keyAt == 76 && data != null && data.length == 23 && data[0] == (byte) 2 && data[1] == (byte) 21) {
                return data;
            }
        }
        return null;
    }

    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        byte[] hexBytes = new byte[(bytes.length * 2)];
        for (int i = 0; i < bytes.length; i++) {
            int pos = i * 2;
            // The shift sign-extends negative bytes, and the &15 mask removes that. For example,
            // byte 0xAB (-85) yields 'A' then 'B'.
            hexBytes[pos] = HEX_CHARS[(bytes[i] >> 4) & 15];
            hexBytes[pos + 1] = HEX_CHARS[bytes[i] & 15];
        }
        return new String(hexBytes);
    }

    /**
     * Formats the 16 bytes after the 2-byte prefix as an 8-4-4-4-12 UUID string.
     */
    public static String toUuidString(byte[] data) {
        byte[] uuidBytes = new byte[16];
        System.arraycopy(data, 2, uuidBytes, 0, 16);
        String hex = toHex(uuidBytes);
        // Joins hex[0..8], [8..12], [12..16], [16..20] and [20..32] with dashes into a
        // 36-character uppercase UUID string.
        return StringBuilderStarter.newBuilder(PairConcat.concat(StringBuilderStarter.newBuilder(PairConcat.concat(StringBuilderStarter.newBuilder(PairConcat.concat(StringBuilderStarter.newBuilder(PairConcat.concat(hex.substring(0, 8), "-")).append(hex.substring(8, 12)).toString(), "-")).append(hex.substring(12, 16)).toString(), "-")).append(hex.substring(16, 20)).toString(), "-")).append(hex.substring(20, 32)).toString();
    }

    public static int toUnsignedShort(byte high, byte low) {
        // Masking with 255 stops sign extension. For example, 0x01 and 0xF4 give 256 + 244 = 500.
        return ((high & 255) << 8) + (low & 255);
    }
}
