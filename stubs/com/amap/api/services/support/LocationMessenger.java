// Stand-in for the pay SDK's shared state of its config request, which the SDK's
// handler (ConfigMessageHandler) and send task (DelayedSendTask) read and write: the pay service is
// not rebuilt, so no request body can be built and the configs go to no pay session.
package com.amap.api.services.support;

import android.content.Context;
import android.os.Handler;

import org.json.JSONArray;

public final class LocationMessenger {
    public static Context context;
    public static Handler handler;
    public static final Handler.Callback callback = new ConfigMessageHandler();
    public static UrlHolder urlHolder;
    public static JSONArray configs;
    public static int requestType;
    public static boolean delivered;
    public static boolean timedOut;

    private LocationMessenger() {
    }

    /**
     * The body of a config request; null with no pay session to describe.
     */
    public static String buildRequestBody(String session, String flag, boolean encrypt) {
        return null;
    }

    /**
     * Hands the configs to the pay session; there is none, so they are only kept here.
     */
    public static void deliverConfigs(JSONArray configs, int requestType) {
        LocationMessenger.configs = configs;
    }
}
