package com.amap.bundle.jsadapter;

/**
 * Base of the actions that a web page's JS can call by name; each action is a subclass
 * registered in the module's JsAction table. The adapter and callback of the call being
 * handled are set before the action runs.
 */
public abstract class AbstractJsAction {
    public JsAdapter jsAdapter;
    public JsCallback callback;
}
