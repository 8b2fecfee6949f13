/*
 * Payment service contract. onCreate and onNewIntent forward incoming Intents together with an
 * IWxEvent handler, and finish takes the host Activity. aliPay and wxPay start payments from
 * signed order or pay info. The version, auth and device-token calls return their results directly
 * or through listener callbacks.
 */
package com.valdevia.android.pay.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valdevia.android.pay.api.ali.AliPayResult;
import com.valdevia.android.pay.api.ali.AlipayDeviceToken;
import com.valdevia.android.pay.api.ali.AuthResult;
import com.valdevia.android.pay.api.ali.OnAlipayAuthCbListener;
import com.valdevia.android.pay.api.ali.OnAlipayCallBackListener;
import com.valdevia.android.pay.api.wx.IWxPayCallback;

import org.json.JSONObject;

public interface IPayService {
    void onCreate(Intent intent, IWxEvent event);

    void onNewIntent(Intent intent, Activity activity, IWxEvent event);

    void finish(Activity activity);

    String getAliPayVersion();

    void aliPay(String signOrderInfo, OnAlipayCallBackListener<AliPayResult> listener);

    /**
     * Unlike authAlipay, this auth call takes no Activity or loading flag and answers with a raw
     * JSONObject.
     */
    void getAliPayAuth(String authInfo, AliPayCallback<JSONObject> callback);

    void getDeviceToken(Context context, final OnAlipayCallBackListener<AlipayDeviceToken> listener);

    void authAlipay(String authInfo, boolean isShowLoading, Activity activity, OnAlipayAuthCbListener<AuthResult> listener);

    void wxPay(String payInfo, IWxPayCallback callback);
}
