package com.autonavi.minimap.bundle.qrscan.data;

/**
 * The result of a code scan: its text, or the error that stopped it.
 */
public interface IScanResult {
    String getText();

    int getErrorCode();

    int getErrorType();
}
