package com.amap.location.api.define;

/**
 * Answer to a discernment request: code 9 means the result follows through the listener, a
 * negative code an error described by msg.
 */
public class VALocationResult {
    public int code;
    public String msg;
    public String data;

    @Override
    public String toString() {
        return "VALocationResult{" + code + "," + msg + "," + data + "}";
    }
}
