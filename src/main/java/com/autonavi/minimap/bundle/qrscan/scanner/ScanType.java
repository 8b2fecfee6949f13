package com.autonavi.minimap.bundle.qrscan.scanner;

/**
 * What the scanner looks for; SCAN_MA is QR and bar codes.
 */
public enum ScanType {
    SCAN_MA
}
