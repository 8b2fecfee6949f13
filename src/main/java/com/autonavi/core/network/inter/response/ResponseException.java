package com.autonavi.core.network.inter.response;

/**
 * Why a send failed: the transport's exception, and the error code (the HTTP status of a reply
 * that was not a success, else a code of the client).
 */
public class ResponseException extends Exception {
    /** The request timed out. */
    public static final int ERROR_TIMEOUT = 4;
    /** The request was cancelled. */
    public static final int ERROR_CANCELED = 7;
    /** No answer (transport failure, bad url, ...). */
    public static final int ERROR_NETWORK = 2;

    public final Exception exception;
    public final int errorCode;

    public ResponseException(Exception exception, int errorCode) {
        super(exception == null ? "error " + errorCode : exception.getMessage(), exception);
        this.exception = exception;
        this.errorCode = errorCode;
    }
}
