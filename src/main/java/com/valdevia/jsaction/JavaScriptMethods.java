package com.valdevia.jsaction;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.amap.bundle.jsadapter.JsAdapter;
import com.autonavi.inter.impl.MAPTOOL_JsAction_DATA;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ActionConfigurable;
import unnamed.JsAction;
import unnamed.LifecycleHost;
import unnamed.TextPair;
import unnamed.ValueStore;
import unnamed.WebViewController;

/**
 * The bridge between a web page's script and the app. The page calls send with the action as
 * JSON ({"action": name, ...}) and a callback id; the action class registered for that name runs
 * with this bridge, and answers through callJs, which calls the page's trigger function with the
 * callback id and the JSON result.
 */
public class JavaScriptMethods implements JsAdapter {
    public static final String DEFAULT_TRIGGER_FUNCTION = "callback";
    /** The action classes by action name: the module tables' and those registered. */
    public static final Map<String, Class<? extends JsAction>> ACTIONS = new ConcurrentHashMap<>();

    static {
        for (Map.Entry<String, Class<?>> entry : new MAPTOOL_JsAction_DATA().entrySet()) {
            registerAction(entry.getKey(), entry.getValue().asSubclass(JsAction.class));
        }
    }

    public final LifecycleHost jsActionContext;
    public final WebViewController webView;
    public final ValueStore bundle = new ValueStore();
    public String triggerFunction = DEFAULT_TRIGGER_FUNCTION;
    public String defaultCallback;
    public boolean longClickable = true;
    public ActionConfigurable actionConfigurable;

    public JavaScriptMethods(LifecycleHost jsActionContext, WebViewController webView) {
        this.jsActionContext = jsActionContext;
        this.webView = webView;
    }

    public static void registerAction(String name, Class<? extends JsAction> actionClass) {
        ACTIONS.put(name, actionClass);
    }

    /**
     * args[0] is the action JSON, args[1] the callback id (the default callback when absent).
     */
    @JavascriptInterface
    public void send(String[] args) {
        if (args == null || args.length == 0 || TextUtils.isEmpty(args[0])) {
            return;
        }
        try {
            JSONObject params = new JSONObject(args[0]);
            String name = params.optString("action");
            Class<? extends JsAction> actionClass = ACTIONS.get(name);
            if (actionClass == null) {
                return;
            }
            TextPair pair = new TextPair();
            pair.first = name;
            pair.second = args.length > 1 && !TextUtils.isEmpty(args[1]) ? args[1] : defaultCallback;
            JsAction action = actionClass.newInstance();
            action.setJavaScriptMethods(this);
            action.execute(params, pair);
        } catch (Exception e) {
            unnamed.Logger7.logException(e);
        }
    }

    /** Calls the page's trigger function with the callback id and the result. */
    @Override
    public void callJs(String callbackId, String result) {
        if (webView == null || TextUtils.isEmpty(callbackId)) {
            return;
        }
        webView.loadUrl("javascript:" + triggerFunction + "(" + JSONObject.quote(callbackId) + ","
                + JSONObject.quote(result == null ? "" : result) + ")", null);
    }

    public LifecycleHost getJsActionContext() {
        return jsActionContext;
    }

    public ValueStore getBundle() {
        return bundle;
    }

    public void setTriggerFunction(String function) {
        triggerFunction = TextUtils.isEmpty(function) ? DEFAULT_TRIGGER_FUNCTION : function;
    }

    public void setDefaultCallback(String callbackId) {
        defaultCallback = callbackId;
    }

    public void setLongClickable(boolean longClickable) {
        this.longClickable = longClickable;
    }

    public void setActionConfigurable(ActionConfigurable actionConfigurable) {
        this.actionConfigurable = actionConfigurable;
    }

    public ActionConfigurable getActionConfigurable() {
        return actionConfigurable;
    }

    public void goBackOrForward(int steps) {
        if (webView != null) {
            webView.goBackOrForward(steps);
        }
    }
}
