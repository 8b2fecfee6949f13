/*
 * Receives a command type and its parameter string from a callback.
 */
package com.amap.jni.ar;

public interface ARNativeCallback {
    void onCommandCallback(String cmdType, String param);
}
