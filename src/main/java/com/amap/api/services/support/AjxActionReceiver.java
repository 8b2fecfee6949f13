package com.amap.api.services.support;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.minimap.ajx3.Ajx;

import org.json.JSONObject;

/**
 * Receives Ajx broadcasts for one action name. Registration happens in the constructor, so callers
 * must call unregister() to stop receiving.
 */
public abstract class AjxActionReceiver implements Ajx.BroadcastReceiver {

    public final String action;

    public final AbstractShareParamSource shareParamSource;

    public abstract void onReceive(@Nullable JSONObject jSONObject);

    public AjxActionReceiver(@NonNull String str, @NonNull AbstractShareParamSource shareParamSource) {
        this.action = str;
        this.shareParamSource = shareParamSource;
        Ajx.getInstance().addBroadcastReceiver(str, this);
    }

    public final void unregister() {
        Ajx.getInstance().removeBroadcastReceiver(this.action, this);
    }

    @Override // com.autonavi.minimap.ajx3.Ajx.BroadcastReceiver
    public final void onBroadcastReceive(String str, Object[] objArr) {
        // Only broadcasts whose action equals this receiver's name are handled.
        if (TextUtils.equals(str, this.action)) {
            JSONObject jSONObject = null;
            try {
                // A first argument that is not a String gives onReceive(null). An empty array throws here,
                // and the catch below logs it.
                if (objArr[0] instanceof String) {
                    jSONObject = new JSONObject((String) objArr[0]);
                }
                onReceive(jSONObject);
            } catch (Throwable th) {
                th.getLocalizedMessage();
                th.printStackTrace();
            }
        }
    }
}
