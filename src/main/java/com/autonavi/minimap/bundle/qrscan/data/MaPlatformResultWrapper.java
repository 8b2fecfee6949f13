package com.autonavi.minimap.bundle.qrscan.data;

/**
 * A scan result after the code platform has seen it: its text, with the scan's error code and
 * type kept.
 */
public class MaPlatformResultWrapper implements IScanResult {
    private final String mText;
    private final int mErrorCode;
    private final int mErrorType;

    public MaPlatformResultWrapper(String text, int errorCode, int errorType) {
        mText = text;
        mErrorCode = errorCode;
        mErrorType = errorType;
    }

    @Override
    public String getText() {
        return mText;
    }

    @Override
    public int getErrorCode() {
        return mErrorCode;
    }

    @Override
    public int getErrorType() {
        return mErrorType;
    }
}
