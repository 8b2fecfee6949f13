package com.cynetia.solution.core;

/**
 * Failure of a request of the solution SDK: an error code (1000 when none was given) and its
 * message; the detail carries what the server added.
 */
public class SCTXException extends Exception {

    public static final int UNKNOWN_CODE = 1000;

    private final int errorCode;
    private final String errorMessage;
    private String errorDetail;

    public SCTXException(String errorMessage) {
        this(UNKNOWN_CODE, errorMessage);
    }

    public SCTXException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorMessage;
    }

    public SCTXException(int errorCode, String errorMessage, String errorDetail) {
        this(errorCode, errorMessage);
        this.errorDetail = errorDetail;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}
