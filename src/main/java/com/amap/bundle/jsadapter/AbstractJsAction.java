package com.amap.bundle.jsadapter;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsAction;
import unnamed.TextPair;

/**
 * Base of the actions that a web page's JS can call by name; each action is a subclass
 * registered in the module's JsAction table, which the bridge (JavaScriptMethods) reads. The
 * adapter and callback of the call being handled are set before the action runs.
 */
public abstract class AbstractJsAction extends JsAction {
    public JsAdapter jsAdapter;
    public JsCallback callback;

    /** Keeps the bridge and the callback of the call; an action does its work after this. */
    @Override
    public void execute(JSONObject params, TextPair pair) throws JSONException {
        jsAdapter = getJsMethods();
        callback = new JsCallback(pair.second, pair.first);
    }
}
