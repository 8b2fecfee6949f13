package com.valdevia.widget.webview.inner;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * A web view whose Java objects are reached from the page through prompt() rather than through
 * addJavascriptInterface: each page gets a small script that turns window.name.method(args) into a
 * prompt carrying {"obj", "func", "args"}; the prompt is answered with the method's result. Only
 * methods marked @JavascriptInterface can be called.
 */
public class SafeWebView extends WebView {
    public static final String PROMPT_PREFIX = "SafeWebView:";

    public final Map<String, Object> jsObjects = new HashMap<>();
    /** Whether the bridge script is in the current page. */
    public boolean injected;

    public SafeWebView(Context context) {
        super(context);
    }

    public SafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
        if (object != null && name != null) {
            jsObjects.put(name, object);
            injected = false;
        }
    }

    @Override
    public void removeJavascriptInterface(String name) {
        jsObjects.remove(name);
    }

    /** A new page is loading: the bridge script has to be added again. */
    public void resetPageState() {
        injected = false;
    }

    /** Adds the bridge script to the current page once. */
    public void handlePageEvent(WebView view) {
        if (injected || jsObjects.isEmpty()) {
            return;
        }
        injected = true;
        view.loadUrl("javascript:" + buildBridgeScript());
    }

    /** Title and progress changes: the page may be far enough to take the script. */
    public void onWebViewStateChanged(WebView view) {
        if (view.getProgress() >= 25) {
            handlePageEvent(view);
        }
    }

    /**
     * Answers a bridge prompt with the called method's result; false for other prompts.
     */
    public boolean handleJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (message == null || !message.startsWith(PROMPT_PREFIX)) {
            return false;
        }
        try {
            JSONObject call = new JSONObject(message.substring(PROMPT_PREFIX.length()));
            Object target = jsObjects.get(call.optString("obj"));
            JSONArray args = call.optJSONArray("args");
            int count = args == null ? 0 : args.length();
            Object value = null;
            if (target != null) {
                for (Method method : target.getClass().getMethods()) {
                    if (method.getName().equals(call.optString("func"))
                            && method.isAnnotationPresent(JavascriptInterface.class)
                            && method.getParameterTypes().length == count) {
                        Object[] params = new Object[count];
                        for (int i = 0; i < count; i++) {
                            Object arg = args.get(i);
                            Class<?> type = method.getParameterTypes()[i];
                            params[i] = arg == JSONObject.NULL ? null : type == String.class ? String.valueOf(arg)
                                    : type == String[].class && arg instanceof JSONArray ? toStrings((JSONArray) arg) : arg;
                        }
                        value = method.invoke(target, params);
                        break;
                    }
                }
            }
            result.confirm(value == null ? "" : String.valueOf(value));
        } catch (Exception e) {
            result.cancel();
        }
        return true;
    }

    /** A script array handed to a String[] parameter (the bridge's send). */
    private static String[] toStrings(JSONArray array) {
        String[] strings = new String[array.length()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = array.isNull(i) ? null : array.optString(i);
        }
        return strings;
    }

    public final String buildBridgeScript() {
        StringBuilder script = new StringBuilder("(function(){");
        for (Map.Entry<String, Object> entry : jsObjects.entrySet()) {
            String name = entry.getKey();
            script.append("if(!window.").append(name).append("){window.").append(name).append("={};}");
            for (Method method : entry.getValue().getClass().getMethods()) {
                if (!method.isAnnotationPresent(JavascriptInterface.class)) {
                    continue;
                }
                script.append("window.").append(name).append(".").append(method.getName())
                        .append("=function(){return prompt('").append(PROMPT_PREFIX)
                        .append("'+JSON.stringify({obj:'").append(name).append("',func:'")
                        .append(method.getName()).append("',args:Array.prototype.slice.call(arguments)}));};");
            }
        }
        return script.append("})()").toString();
    }
}
