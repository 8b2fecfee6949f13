/*
 * Serves a payment page's bridge call that asks to open an app. It stores the reply callback on
 * the activity, reads a "scheme" value from the JSON argument, and starts a VIEW intent for it.
 * Problems go back through the callback as replies built by UPPayWapActivity.o0o0o00o0o00oo: "1"
 * for bad parameters or parse errors and "2" when the launch fails. A successful launch sends no
 * reply here.
 */
package com.amap.api.services.support;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.unionpay.UPPayWapActivity;

import org.json.JSONObject;

import unnamed.BridgeResponseCallback;
import unnamed.PayBridgeHandler;

public final class UnionPayJsBridge implements PayBridgeHandler
{
    public final UPPayWapActivity activity;

    @Override
    public final void onResult(String json, BridgeResponseCallback callback)
    {
        try
        {
            String scheme;
            // The callback is stored before parsing, so it is kept on the activity even when the
            // JSON turns out to be invalid.
            activity.o00ooo00 = callback;
            // optString gives "" for a missing key, which leads to the "Parameter error" reply.
            // Malformed JSON throws and is reported with the exception's message.
            scheme = (new JSONObject(json)).optString("scheme");

            if (!TextUtils.isEmpty(scheme))
            {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(scheme));

                try
                {
                    activity.startActivity(intent);
                }
                catch (Exception e)
                {
                    if (callback != null)
                    {
                        callback.deliver(UPPayWapActivity.o0o0o00o0o00oo("2", "Call application error", null));
                    }
                }
            }
            else
            {
                if (callback != null)
                {
                    callback.deliver(UPPayWapActivity.o0o0o00o0o00oo("1", "Parameter error", null));
                }
            }
        }
        catch (Exception ex)
        {
            if (callback != null)
            {
                callback.deliver(UPPayWapActivity.o0o0o00o0o00oo("1", ex.getMessage(), null));
            }
        }
    }

    public UnionPayJsBridge(UPPayWapActivity activity) {
        this.activity = activity;
    }
}
