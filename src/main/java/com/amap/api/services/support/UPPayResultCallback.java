/*
 * Handles a payment result message from the bridge. It parses the JSON for resultCode and
 * resultData, returns them to the activity as RESULT_OK extras, finishes the activity and then
 * answers the bridge through the response callback.
 */
package com.amap.api.services.support;

import android.content.Intent;

import com.unionpay.UPPayWapActivity;

import org.json.JSONObject;

import unnamed.BridgeResponseCallback;
import unnamed.PayBridgeHandler;

public final class UPPayResultCallback implements PayBridgeHandler {

    public final UPPayWapActivity activity;

    public UPPayResultCallback(UPPayWapActivity uPPayWapActivity) {
        this.activity = uPPayWapActivity;
    }

    @Override // unnamed.PayBridgeHandler
    public final void onResult(String str, BridgeResponseCallback response) {
        try {
            String resultData = "";
            JSONObject jSONObject = new JSONObject(str);
            String resultCode = "";
            try {
                // If either key is missing or is not a string, the bridge gets a "1" answer with
                // the error message. The activity is still finished with whatever was read,
                // possibly empty strings, and a "0" answer follows, so the callback can be called
                // twice.
                resultCode = (String) jSONObject.get("resultCode");
                resultData = (String) jSONObject.get("resultData");
            } catch (Exception e) {
                String string2 = e.getMessage();
                if (response != null) {
                    response.onData(UPPayWapActivity.o0o0o00o0o00oo("1", string2, null));
                }
            }
            UPPayWapActivity uPPayWapActivity = this.activity;
            int i = UPPayWapActivity.o00o0o0o;
            Intent intent = new Intent();
            intent.putExtra("pay_result", resultCode);
            intent.putExtra("result_data", resultData);
            // -1 is Activity.RESULT_OK, and the result is set before finish() so the caller
            // receives it.
            uPPayWapActivity.setResult(-1, intent);
            uPPayWapActivity.finish();
            if (response != null) {
                response.onData(UPPayWapActivity.o0o0o00o0o00oo("0", "success", null));
            }
        } catch (Exception e2) {
            String message = e2.getMessage();
            if (response != null) {
                response.onData(UPPayWapActivity.o0o0o00o0o00oo("1", message, null));
            }
        }
    }
}
