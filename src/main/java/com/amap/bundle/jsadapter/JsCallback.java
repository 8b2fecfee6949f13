package com.amap.bundle.jsadapter;

/**
 * The callback id a web page asked to be answered under, with the action it called.
 */
public class JsCallback {
    /** The callback id that the answer goes to. */
    public String callback;
    /** Name of the action the page called. */
    public String action;

    public JsCallback(String callback, String action) {
        this.callback = callback;
        this.action = action;
    }
}
