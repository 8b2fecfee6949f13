package com.amap.api.services.support;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.minimap.ajx3.Ajx;

import org.json.JSONObject;

/**
 * Receives Ajx broadcasts for one action name. Registration happens in the constructor, so callers
 * must call a() to unregister.
 */
public abstract class AjxActionReceiver implements Ajx.BroadcastReceiver {

    public final String a;

    public final AbstractShareParamSource b;

    public abstract void a(@Nullable JSONObject jSONObject);

    public AjxActionReceiver(@NonNull String str, @NonNull AbstractShareParamSource shareParamSource) {
        this.a = str;
        this.b = shareParamSource;
        Ajx.getInstance().addBroadcastReceiver(str, this);
    }

    public final void a() {
        Ajx.getInstance().removeBroadcastReceiver(this.a, this);
    }

    @Override // com.autonavi.minimap.ajx3.Ajx.BroadcastReceiver
    public final void onBroadcastReceive(String str, Object[] objArr) {
        // Only broadcasts whose action equals this receiver's name are handled.
        if (TextUtils.equals(str, this.a)) {
            JSONObject jSONObject = null;
            try {
                // A first argument that is not a String gives a(null). An empty array throws here,
                // and the catch below logs it.
                if (objArr[0] instanceof String) {
                    jSONObject = new JSONObject((String) objArr[0]);
                }
                a(jSONObject);
            } catch (Throwable th) {
                th.getLocalizedMessage();
                th.printStackTrace();
            }
        }
    }
}
