// Stand-in for the IM SDK's DPSError (its native engine is not to be had here): an error code with its messages.
package com.alibaba.dingpaas.base;

public class DPSError {
    /** The code given when the engine is not there. */
    public static final int CODE_ENGINE_UNAVAILABLE = -1;

    public int code;
    public String reason;
    public String developerMessage;

    public DPSError() {
    }

    public DPSError(int code, String reason, String developerMessage) {
        this.code = code;
        this.reason = reason;
        this.developerMessage = developerMessage;
    }

    static DPSError engineUnavailable() {
        return new DPSError(CODE_ENGINE_UNAVAILABLE, "engine unavailable", "the IM engine is not available");
    }

    @Override
    public String toString() {
        return "DPSError{code=" + code + ", reason=" + reason + ", developerMessage=" + developerMessage + "}";
    }
}
