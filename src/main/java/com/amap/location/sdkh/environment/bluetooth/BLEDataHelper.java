package com.amap.location.sdkh.environment.bluetooth;

import android.bluetooth.le.ScanRecord;
import android.util.SparseArray;

/**
 * Reads the iBeacon fields out of a BLE advertisement: the 23-byte manufacturer data of Apple's id
 * 76 that starts with 0x02 0x15 (uuid at 2..17, major 18..19, minor 20..21, measured power 22).
 */
public class BLEDataHelper {

    private static final int APPLE_ID = 76;

    /**
     * @return the iBeacon manufacturer data, or null when the record holds none
     */
    public static byte[] formatIBeaconData(ScanRecord scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        SparseArray<byte[]> data = scanRecord.getManufacturerSpecificData();
        if (data == null) {
            return null;
        }
        byte[] bytes = data.get(APPLE_ID);
        if (bytes != null && bytes.length == 23 && bytes[0] == 0x02 && bytes[1] == 0x15) {
            return bytes;
        }
        return null;
    }

    public static String formatUUIDFromIBeaconData(byte[] data) {
        StringBuilder hex = new StringBuilder(32);
        for (int i = 2; i < 18; i++) {
            hex.append(String.format("%02X", data[i] & 0xFF));
        }
        hex.insert(20, '-').insert(16, '-').insert(12, '-').insert(8, '-');
        return hex.toString();
    }

    public static int formatMajorFromIBeaconData(byte[] data) {
        return ((data[18] & 0xFF) << 8) | (data[19] & 0xFF);
    }

    public static int formatMinorFromIBeaconData(byte[] data) {
        return ((data[20] & 0xFF) << 8) | (data[21] & 0xFF);
    }

    /**
     * The signed calibrated power at one meter.
     */
    public static int formatMeasuredPowerFromIBeaconData(byte[] data) {
        return data[22];
    }

    /**
     * Distance in meters from the calibrated power and the received strength; -1 when either is 0.
     */
    public static double calculateDistance(int txPower, int rssi) {
        if (txPower == 0 || rssi == 0) {
            return -1.0;
        }
        double ratio = rssi * 1.0 / txPower;
        if (ratio < 1.0) {
            return Math.pow(ratio, 10);
        }
        return 0.89976 * Math.pow(ratio, 7.7095) + 0.111;
    }
}
