package com.amap.api.services.support;

import com.autonavi.minimap.ajx3.Ajx;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for one broadcast of the AJX pages and hands its data to onEvent as JSON; callback is
 * what the owner passed to be told about it.
 */
public abstract class AjxBroadcastListener implements Ajx.BroadcastReceiver {
    public final String action;
    public final Object callback;

    public AjxBroadcastListener(String action, Object callback) {
        this.action = action;
        this.callback = callback;
        Ajx.getInstance().addBroadcastReceiver(action, this);
    }

    public abstract void onEvent(JSONObject data);

    @Override
    public void onBroadcastReceive(String action, Object[] args) {
        if (!this.action.equals(action)) {
            return;
        }
        JSONObject data = null;
        if (args != null && args.length > 0 && args[0] != null) {
            Object first = args[0];
            if (first instanceof JSONObject) {
                data = (JSONObject) first;
            } else {
                try {
                    data = new JSONObject(first.toString());
                } catch (JSONException e) {
                    data = null;
                }
            }
        }
        onEvent(data);
    }

    /**
     * Stops listening.
     */
    public void unregister() {
        Ajx.getInstance().removeBroadcastReceiver(action, this);
    }
}
