package com.autonavi.minimap.ajx3.exception;

/**
 * An error handed to a JS callback: a code and a message, as JS reads them.
 */
public class JsException {
    public final int code;
    public final String message;

    public JsException(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "{\"code\":" + code + ",\"message\":" + org.json.JSONObject.quote(message == null ? "" : message) + "}";
    }
}
