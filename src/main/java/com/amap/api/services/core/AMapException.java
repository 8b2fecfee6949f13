package com.amap.api.services.core;

/**
 * A failed call of the search service: its error code and message.
 */
public class AMapException extends Exception {
    /** The search service cannot be reached from this build (see PoiSearch, GeocodeSearch). */
    public static final int CODE_SERVICE_UNAVAILABLE = 1802;

    private final int errorCode;

    public AMapException(String errorMessage, int errorCode) {
        super(errorMessage);
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }

    public int getErrorCode() {
        return errorCode;
    }
}
