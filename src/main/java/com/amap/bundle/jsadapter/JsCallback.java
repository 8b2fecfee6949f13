package com.amap.bundle.jsadapter;

/**
 * The JS function a web page asked to be called back, with the action it called.
 */
public class JsCallback {
    /** Name of the JS function to call with the result. */
    public String callback;
    /** Name of the action the page called. */
    public String action;

    public JsCallback(String callback, String action) {
        this.callback = callback;
        this.action = action;
    }
}
