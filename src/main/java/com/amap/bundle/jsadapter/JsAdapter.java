package com.amap.bundle.jsadapter;

/**
 * The web page's JS bridge as the actions of the module tables see it (JavaScriptMethods): it
 * answers the page.
 */
public interface JsAdapter {
    /** Calls the page's trigger function with the callback id and the JSON result. */
    void callJs(String callbackId, String json);
}
