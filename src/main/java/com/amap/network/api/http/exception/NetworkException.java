package com.amap.network.api.http.exception;

/**
 * A request that did not produce a usable response: an error code and what went wrong.
 */
public class NetworkException extends Exception {

    private final int code;
    /** Http status of the answer, 0 when there was none. */
    private int statusCode;

    public NetworkException(int code, String message) {
        super(message);
        this.code = code;
    }

    public NetworkException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
