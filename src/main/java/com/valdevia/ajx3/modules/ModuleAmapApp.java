package com.valdevia.ajx3.modules;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.valdevia.global.AMapAppGlobal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App-level calls of the pages: starting another app's page for a result (request 1008), whose
 * outcome goes back to the page as JSON.
 */
@AjxModule(ModuleAmapApp.MODULE_NAME)
public class ModuleAmapApp extends AbstractModule {
    public static final String MODULE_NAME = "amapApp";
    public static final int REQUEST_CODE = 1008;

    public static JsFunctionCallback pendingCallback;

    public ModuleAmapApp(IAjxContext context) {
        super(context);
    }

    /**
     * params: {"action": ..., "uri": ..., "package": ...}; the callback gets
     * {"resultCode": ..., "data": ..., "extras": {...}} or {"error": ...}.
     */
    @AjxMethod("startActivityForResult")
    public void startActivityForResult(String params, JsFunctionCallback callback) {
        Activity activity = AMapAppGlobal.getTopActivity();
        try {
            JSONObject json = new JSONObject(params);
            Intent intent = new Intent(json.optString("action", Intent.ACTION_VIEW));
            String uri = json.optString("uri");
            if (!TextUtils.isEmpty(uri)) {
                intent.setData(Uri.parse(uri));
            }
            String pkg = json.optString("package");
            if (!TextUtils.isEmpty(pkg)) {
                intent.setPackage(pkg);
            }
            if (activity == null) {
                throw new IllegalStateException("no activity");
            }
            pendingCallback = callback;
            activity.startActivityForResult(intent, REQUEST_CODE);
        } catch (Exception e) {
            pendingCallback = null;
            if (callback != null) {
                callback.callback(error(e.getMessage()));
            }
        }
    }

    public static String error(String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("error", message == null ? "" : message);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        JsFunctionCallback callback = pendingCallback;
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        pendingCallback = null;
        JSONObject json = new JSONObject();
        try {
            json.put("resultCode", resultCode);
            if (data != null) {
                json.put("data", data.getDataString() == null ? "" : data.getDataString());
                JSONObject extras = new JSONObject();
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    for (String key : bundle.keySet()) {
                        Object value = bundle.get(key);
                        extras.put(key, value == null ? JSONObject.NULL : String.valueOf(value));
                    }
                }
                json.put("extras", extras);
            }
        } catch (JSONException ignored) {
        }
        callback.callback(json.toString());
    }
}
